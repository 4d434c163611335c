/*
 * Serves as a generic carrier of one string, fixed at construction and read via getValue.
 */
package com.jk51.clouddoc.event;

public class ValueEvent {
    private String value;

    public ValueEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
