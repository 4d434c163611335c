/*
 * Holds a single string given to the constructor and exposed read-only through getValue.
 */
package com.jk51.clouddoc.event;

public class DiagnosisPrescribeEvent {
    private String value;

    public DiagnosisPrescribeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
