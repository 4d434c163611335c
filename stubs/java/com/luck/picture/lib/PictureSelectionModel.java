// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which is served only for AndroidX: the options of
// one pick.
package com.luck.picture.lib;

public final class PictureSelectionModel {

    private final PictureSelector selector;
    private int maxSelectNum = 1;
    private boolean compress;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    /** Most items the user may pick. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Whether the results report a compressed file (getCompressPath). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Opens the picker; the caller's onActivityResult gets {@code requestCode}. */
    public void forResult(int requestCode) {
        selector.startPicker(maxSelectNum, compress, requestCode);
    }
}
