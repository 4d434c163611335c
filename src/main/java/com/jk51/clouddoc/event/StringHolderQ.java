package com.jk51.clouddoc.event;

public class StringHolderQ {
    private String value;

    public StringHolderQ(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
