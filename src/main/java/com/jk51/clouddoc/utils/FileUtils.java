/*
 * copyFileToLocal streams the source in 8 KB chunks into a new file under files/upload, creating
 * that folder if it is absent.
 */
package com.jk51.clouddoc.utils;

import android.util.Log;

import com.jk51.clouddoc.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Copies a picked image into the app's files folder, named by its certificate type (1 id card,
     * 2 practising, 3 title, 4 doctor's qualification, 5 digital signature, 6 avatar) and a unique
     * number, keeping the extension. Returns the copy, or null when the copy failed.
     */
    public static File copyFileToLocal(String path, int type) {
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // The extension starts at the last dot, so "a.b.jpg" gives ".jpg". A name with no dot
        // gives no extension.
        String extension = dot >= 0 ? name.substring(dot) : "";
        File dir = new File(BaseApplication.getInstance().getFilesDir(), "upload");
        dir.mkdirs();
        // nanoTime keeps the names apart when the same type is copied more than once, giving names
        // of the form 6_<time>.jpg.
        File target = new File(dir, type + "_" + System.nanoTime() + extension);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the file, and only the bytes read each time are
            // written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target;
        } catch (IOException e) {
            Log.e(TAG, "copy failed: " + path, e);
            return null;
        }
    }
}
