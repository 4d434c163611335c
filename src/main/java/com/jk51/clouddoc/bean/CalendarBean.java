/*
 * Holds a day number and whether that day can be picked, both read-only here.
 */
package com.jk51.clouddoc.bean;

/**
 * One day cell of the calendar grid.
 */
public class CalendarBean {
    private int day;
    private boolean selectable;

    public int getDay() {
        return day;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
