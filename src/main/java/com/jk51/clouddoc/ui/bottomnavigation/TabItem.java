package com.jk51.clouddoc.ui.bottomnavigation;

/**
 * One tab of the bottom bar: its title, its colour and its icon.
 */
public class TabItem {
    private String title;
    private int activeColor;
    private int iconRes;

    public TabItem(String title, int activeColor, int iconRes) {
        this.title = title;
        this.activeColor = activeColor;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getActiveColor() {
        return activeColor;
    }

    public int getIconRes() {
        return iconRes;
    }
}
