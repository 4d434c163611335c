/*
 * Carries one string, stored by the constructor and never changed afterwards.
 */
package com.jk51.clouddoc.event;

public class DrugInputEvent {
    private String value;

    public DrugInputEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
