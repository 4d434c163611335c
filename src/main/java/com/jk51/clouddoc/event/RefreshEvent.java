package com.jk51.clouddoc.event;

public class RefreshEvent {
    private String type;
    private String value;

    public RefreshEvent(String value) {
        this.value = value;
    }

    public RefreshEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
