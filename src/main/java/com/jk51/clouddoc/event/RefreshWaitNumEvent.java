/*
 * Immutable holder of one string, fixed at construction and read through getValue.
 */
package com.jk51.clouddoc.event;

public class RefreshWaitNumEvent {
    private String value;

    public RefreshWaitNumEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
