/*
 * Carries two strings, set once at construction and exposed through getFirst and getSecond.
 */
package com.jk51.clouddoc.event;

public class RecipeQueryEvent {
    private String first;
    private String second;

    // Arguments are stored in swapped order: getFirst() returns the second argument.
    public RecipeQueryEvent(String first, String second) {
        this.second = first;
        this.first = second;
    }

    public String getFirst() {
        return first;
    }

    /**
     * Returns the constructor's first argument; for example, new RecipeQueryEvent("a",
     * "b").getSecond() is "a".
     */
    public String getSecond() {
        return second;
    }
}
