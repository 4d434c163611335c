package com.jk51.clouddoc.event;

public class RecipeListRefreshEvent {
    private String value;

    public RecipeListRefreshEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
