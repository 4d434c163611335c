/*
 * Holds one string value passed to the constructor and returned unchanged by getValue.
 */
package com.jk51.clouddoc.event;

public class ChatPrescribeEvent {
    private String value;

    public ChatPrescribeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
