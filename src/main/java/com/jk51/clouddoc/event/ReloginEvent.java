/*
 * Immutable holder of one string set once in the constructor.
 */
package com.jk51.clouddoc.event;

public class ReloginEvent {
    private String value;

    public ReloginEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
