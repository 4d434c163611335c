/*
 * Wraps a single string that is set once in the constructor; there is no setter.
 */
package com.jk51.clouddoc.event;

public class CaseEditEvent {
    private String value;

    public CaseEditEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
