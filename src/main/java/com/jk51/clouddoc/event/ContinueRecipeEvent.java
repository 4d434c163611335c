/*
 * Acts as a one-string message object: the constructor stores the value and getValue returns it.
 */
package com.jk51.clouddoc.event;

public class ContinueRecipeEvent {
    private String value;

    public ContinueRecipeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
