/*
 * Holds a title and an icon resource id, both fixed at construction with no setters. The bar reads
 * them once, when the tab is added, so changing them later has no effect.
 */
package com.jk51.clouddoc.ui.bottomnavigation;

/**
 * One tab of the bottom bar: its title and its icon. The active colour is the bar's, so the
 * tab's own colour is not used.
 */
public class TabItem {
    private String title;
    private int iconRes;

    public TabItem(String title, int activeColor, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
