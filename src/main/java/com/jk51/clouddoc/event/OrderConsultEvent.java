/*
 * Holds one string, set by the constructor and read back through getValue.
 */
package com.jk51.clouddoc.event;

public class OrderConsultEvent {
    private String value;

    public OrderConsultEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
