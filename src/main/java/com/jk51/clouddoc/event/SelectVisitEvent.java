/*
 * Immutable holder of one string, fixed at construction and read through getValue.
 */
package com.jk51.clouddoc.event;

public class SelectVisitEvent {
    private String value;

    public SelectVisitEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
