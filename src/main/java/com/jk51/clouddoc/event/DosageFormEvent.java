/*
 * Wraps one string; getValue returns exactly what the constructor received.
 */
package com.jk51.clouddoc.event;

public class DosageFormEvent {
    private String value;

    public DosageFormEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
