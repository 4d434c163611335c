/*
 * Carries one string passed to the constructor, exposed read-only via getValue.
 */
package com.jk51.clouddoc.event;

public class TemplateDrugDetailEvent {
    private String value;

    public TemplateDrugDetailEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
