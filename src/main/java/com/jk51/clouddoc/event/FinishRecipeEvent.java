/*
 * Holds a single string value, assigned only in the constructor and read via getValue.
 */
package com.jk51.clouddoc.event;

public class FinishRecipeEvent {
    private String value;

    public FinishRecipeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
