package com.jk51.clouddoc.event;

public class ImLoginEvent {
    private String value;

    public ImLoginEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
