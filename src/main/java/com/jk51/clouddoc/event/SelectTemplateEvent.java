/*
 * Holds a single string value that cannot change after construction.
 */
package com.jk51.clouddoc.event;

public class SelectTemplateEvent {
    private String value;

    public SelectTemplateEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
