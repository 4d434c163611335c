package com.jk51.clouddoc.event;

public class FinishDetailEvent {
    private String value;

    public FinishDetailEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
