package com.jk51.clouddoc.event;

public class AuditListRefreshEvent {
    private String value;

    public AuditListRefreshEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
