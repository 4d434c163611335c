package com.jk51.clouddoc.event;

public class StringPairEvent {
    private String first;
    private String second;

    public StringPairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
