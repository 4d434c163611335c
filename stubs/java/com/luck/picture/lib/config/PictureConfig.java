// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which is served only for AndroidX: request codes.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
