/*
 * Wraps one string passed in at construction, with no setter.
 */
package com.jk51.clouddoc.event;

public class MyConsultEvent {
    private String value;

    public MyConsultEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
