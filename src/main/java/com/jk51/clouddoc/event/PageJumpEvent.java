package com.jk51.clouddoc.event;

public class PageJumpEvent {
    private String value;

    public PageJumpEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
