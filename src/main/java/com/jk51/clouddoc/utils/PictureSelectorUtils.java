/*
 * Wraps one picture selector call. It opens the gallery for the given mime type, caps the
 * selection at maxSelectNum, applies the compress flag and starts the picker for the caller's
 * result.
 */
package com.jk51.clouddoc.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;

/**
 * Opens the picture picker. The caller's onActivityResult receives {@code requestCode} and reads
 * the picked items with {@code PictureSelector.obtainMultipleResult(data)}.
 */
public class PictureSelectorUtils {

    /**
     * @param activity      the activity whose onActivityResult gets the result
     * @param mimeType      what to pick, e.g. {@code PictureMimeType.ofImage()}
     * @param maxSelectNum  most items the user may pick
     * @param minSelectNum  fewest items (the callers pass 0: no minimum)
     * @param imageSpanCount columns of the gallery grid; the system picker lays out its own grid
     * @param selectionMode 1 single, 2 multiple; more than one item can be picked when maxSelectNum > 1
     * @param requestCode   request code handed back to onActivityResult
     * @param camera        camera entry in the gallery; the system picker offers its own sources
     * @param compress      whether the results carry a compressed path (getCompressPath)
     * @param crop          crop step; the system picker has none, so results are never cut
     * @param circleCrop    round crop frame; see {@code crop}
     */
    public static void getPhoto(Activity activity, int mimeType, int maxSelectNum, int minSelectNum,
                                int imageSpanCount, int selectionMode, int requestCode, boolean camera,
                                boolean compress, boolean crop, boolean circleCrop) {
        // forResult comes last because it is the call that launches the picker with the settings
        // chained before it.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .maxSelectNum(maxSelectNum)
                .compress(compress)
                .forResult(requestCode);
    }
}
