package com.jk51.clouddoc.event;

public class MessageEvent {
    private String value;

    public MessageEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
