// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which is served only for AndroidX: opens the
// system picker (ACTION_GET_CONTENT) and copies the picked items into files under the app's cache dir.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The application and options of the last request, read back by obtainMultipleResult. */
    private static Context appContext;
    private static int maxSelectNum = 1;
    private static boolean compress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts choosing images (the app always passes PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    void startPicker(int maxSelect, boolean compressResult, int requestCode) {
        appContext = activity.getApplicationContext();
        maxSelectNum = maxSelect;
        compress = compressResult;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelect > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The items picked in the result Intent of the picker (its data or clip data), at most the
     * requested number, each copied to a file in the cache dir.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A null Intent throws a NullPointerException here, unlike PictureSelector, which returns
        // an empty list for it.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // The system picker does not stop the user at maxSelectNum, so picks past it are dropped
        // here, whereas PictureSelector's own gallery refuses them during the pick.
        if (uris.size() > maxSelectNum) {
            uris = uris.subList(0, maxSelectNum);
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        List<LocalMedia> result = new ArrayList<>();
        long time = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            String path = copy(uris.get(i), new File(dir, "IMG_" + time + "_" + i)).getPath();
            // Nothing is compressed here: with compress on, getCompressPath gives the same copied
            // file as getPath, while PictureSelector writes a separate compressed file.
            result.add(new LocalMedia(path, compress ? path : null));
        }
        return result;
    }

    private static File copy(Uri uri, File target) {
        // Picked images usually have no extension in their Uri; those are named .jpg.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        File file = new File(target.getPath() + "." + (extension.isEmpty() ? "jpg" : extension));
        ContentResolver resolver = appContext.getContentResolver();
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read the picked file " + uri, e);
        }
        return file;
    }
}
