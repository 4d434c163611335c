package com.jk51.clouddoc.event;

public class AuditRefreshEvent {
    private String value;

    public AuditRefreshEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
