/*
 * Carries a single string, which is set only by the constructor.
 */
package com.jk51.clouddoc.event;

public class CloseRecipeEvent {
    private String value;

    public CloseRecipeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
