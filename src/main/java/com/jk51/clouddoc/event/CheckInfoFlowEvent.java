/*
 * Immutable holder of one string, fixed at construction and read through getValue.
 */
package com.jk51.clouddoc.event;

public class CheckInfoFlowEvent {
    private String value;

    public CheckInfoFlowEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
