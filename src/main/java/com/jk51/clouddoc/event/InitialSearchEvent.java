/*
 * Carries one string set at construction; getValue returns it as given, including null.
 */
package com.jk51.clouddoc.event;

public class InitialSearchEvent {
    private String value;

    public InitialSearchEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
