/*
 * Carries a single string, stored as given (null included) and returned by getValue.
 */
package com.jk51.clouddoc.event;

public class SearchDrugDetailEvent {
    private String value;

    public SearchDrugDetailEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
