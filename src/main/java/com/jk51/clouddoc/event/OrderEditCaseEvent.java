/*
 * Carries a single string that only the constructor assigns; getValue returns it.
 */
package com.jk51.clouddoc.event;

public class OrderEditCaseEvent {
    private String value;

    public OrderEditCaseEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
