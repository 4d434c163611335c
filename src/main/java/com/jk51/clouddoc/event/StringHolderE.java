package com.jk51.clouddoc.event;

public class StringHolderE {
    private String value;

    public StringHolderE(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
