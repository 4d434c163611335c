package com.jk51.clouddoc.event;

public class HeaderEvent {
    private String value;

    public HeaderEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
