package com.jk51.clouddoc.event;

public class PhoneChangeEvent {
    private String value;

    public PhoneChangeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
