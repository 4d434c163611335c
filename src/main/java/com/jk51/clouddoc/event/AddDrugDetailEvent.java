/*
 * Carries one string, fixed at construction and read back through getValue.
 */
package com.jk51.clouddoc.event;

public class AddDrugDetailEvent {
    private String value;

    public AddDrugDetailEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
