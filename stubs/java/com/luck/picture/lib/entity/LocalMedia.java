// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which is served only for AndroidX: one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;

    /** {@code compressPath} is null when the file was not compressed. */
    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    /** The stand-in never crops. */
    public boolean isCut() {
        return false;
    }

    /** The stand-in never crops, so there is no cropped file. */
    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
