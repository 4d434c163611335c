/*
 * Each field has a plain getter and setter with no checks. Unset coordinates and sizes read as 0
 * and an unset URL reads as null, so the poster must set all five before the viewer can animate
 * from the right place.
 */
package com.jk51.clouddoc.bean;

/**
 * Position and size on screen of a tapped chat image, with its URL. Posted as a sticky event so
 * the full screen viewer can start its zoom from there.
 */
public class FullImageInfo {
    /**
     * Stored exactly as the caller measured it. Nothing here converts units or validates the
     * value.
     */
    private int locationX;
    private int locationY;
    private int width;
    private int height;
    private String imageUrl;

    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
