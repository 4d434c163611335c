/*
 * Carries one string value, set at construction with no way to change it.
 */
package com.jk51.clouddoc.event;

public class DiagnosisChatEvent {
    private String value;

    public DiagnosisChatEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
