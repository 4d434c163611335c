/*
 * Immutable holder of a type string and an int position, both fixed at construction and read-only
 * afterwards.
 */
package com.jk51.clouddoc.event;

public class DeleteEvent {
    private String type;
    private int position;

    public DeleteEvent(String type, int position) {
        this.type = type;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
