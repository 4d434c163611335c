/*
 * Wraps one string; the constructor sets it and getValue reads it back.
 */
package com.jk51.clouddoc.event;

public class SearchFinishRecipeEvent {
    private String value;

    public SearchFinishRecipeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
