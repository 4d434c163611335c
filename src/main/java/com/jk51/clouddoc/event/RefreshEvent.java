/*
 * Immutable holder of one string set once in the constructor.
 */
package com.jk51.clouddoc.event;

public class RefreshEvent {
    private String value;

    public RefreshEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
