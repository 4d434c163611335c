/*
 * Each get call makes a new instance on the same folder. fileFor turns keys into file names, put
 * serializes with ObjectOutputStream, and getAsObject reads back with ObjectInputStream. Read and
 * write errors are logged and swallowed.
 */
package com.jk51.clouddoc.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small disk cache of Serializable objects, one file per key under cache/ACache.
 */
public class ACache {

    private static final String TAG = "ACache";
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // Created up front so put can open a file in it without checking first.
        cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File fileFor(String key) {
        // The file name is the key's hash in decimal; for example, "a" gives the file "97".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        // FileOutputStream truncates, so a second put replaces the earlier value.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + key, e);
        }
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read back.
     */
    public synchronized Object getAsObject(String key) {
        File file = fileFor(key);
        // A missing key returns null without logging.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "cannot read " + key, e);
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // False when no file exists for the key or it could not be deleted.
        return fileFor(key).delete();
    }

    public synchronized void clear() {
        // Only files are deleted and the folder stays. listFiles gives null if the folder cannot
        // be listed.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
