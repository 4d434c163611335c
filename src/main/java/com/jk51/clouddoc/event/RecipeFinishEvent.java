package com.jk51.clouddoc.event;

public class RecipeFinishEvent {
    private String value;

    public RecipeFinishEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
