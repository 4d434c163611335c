/*
 * Holds one string, set in the constructor and never modified afterwards.
 */
package com.jk51.clouddoc.event;

public class ReissueRecipeEvent {
    private String value;

    public ReissueRecipeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
