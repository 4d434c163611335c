/*
 * Carries its value as an unparsed string, exactly as given to the constructor.
 */
package com.jk51.clouddoc.event;

public class RecipeQuantityEvent {
    private String value;

    public RecipeQuantityEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
