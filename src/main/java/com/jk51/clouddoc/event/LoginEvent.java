/*
 * Immutable holder of one string set once in the constructor.
 */
package com.jk51.clouddoc.event;

public class LoginEvent {
    private String value;

    public LoginEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
