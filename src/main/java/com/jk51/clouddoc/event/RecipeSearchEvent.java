/*
 * Carries two strings in the order given: getFirst returns the first constructor argument and
 * getSecond returns the second.
 */
package com.jk51.clouddoc.event;

public class RecipeSearchEvent {
    private String first;
    private String second;

    public RecipeSearchEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
