/*
 * Carries two strings from its constructor, but only the second can be read back, through
 * getSecond.
 */
package com.jk51.clouddoc.event;

public class OrderChatEvent {
    private String first;
    private String second;

    public OrderChatEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }
}
