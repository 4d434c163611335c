package com.jk51.clouddoc.event;

public class PasswordChangeEvent {
    private String value;

    public PasswordChangeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
