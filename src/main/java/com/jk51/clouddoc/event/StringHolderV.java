package com.jk51.clouddoc.event;

public class StringHolderV {
    private String value;

    public StringHolderV(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
