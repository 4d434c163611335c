// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which is served only for AndroidX: the media kinds.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return IMAGE;
    }
}
