/*
 * Wraps one string that only the constructor assigns; getValue returns it.
 */
package com.jk51.clouddoc.event;

public class TextEvent {
    private String value;

    public TextEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
