/*
 * Immutable holder of one string set once in the constructor.
 */
package com.jk51.clouddoc.event;

public class ImEvent {
    private String value;

    public ImEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
