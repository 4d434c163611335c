/*
 * Holds a single string set at construction and returned unchanged by getValue.
 */
package com.jk51.clouddoc.event;

public class TemplateSelectedEvent {
    private String value;

    public TemplateSelectedEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
