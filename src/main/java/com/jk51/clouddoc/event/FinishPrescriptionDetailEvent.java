/*
 * Immutable holder of one string, fixed at construction and read only through getValue.
 */
package com.jk51.clouddoc.event;

public class FinishPrescriptionDetailEvent {
    private String value;

    public FinishPrescriptionDetailEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
