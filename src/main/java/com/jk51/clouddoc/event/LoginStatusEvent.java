package com.jk51.clouddoc.event;

public class LoginStatusEvent {
    private String value;

    public LoginStatusEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
