package com.jk51.clouddoc.event;

public class StringHolderN {
    private String value;

    public StringHolderN(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
