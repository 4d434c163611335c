/*
 * Carries one string, kept exactly as given to the constructor, with no setter.
 */
package com.jk51.clouddoc.event;

public class TemplateKeywordSearchEvent {
    private String value;

    public TemplateKeywordSearchEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
