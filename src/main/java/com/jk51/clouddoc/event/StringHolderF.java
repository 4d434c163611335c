package com.jk51.clouddoc.event;

public class StringHolderF {
    private String value;

    public StringHolderF(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
