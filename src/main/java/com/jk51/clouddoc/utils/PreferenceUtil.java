/*
 * Reads and writes one private preferences file for the whole app, looked up again on each call.
 */
package com.jk51.clouddoc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jk51.clouddoc.base.BaseApplication;

/**
 * Static access to the app's shared preferences. The context comes from BaseApplication, so no
 * init call is needed.
 */
public class PreferenceUtil {

    private static final String FILE_NAME = "clouddoc";

    /**
     * getSharedPreferences returns the platform's cached instance for the same name, so the
     * repeated lookup does not reread the file.
     */
    private static SharedPreferences getPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores an Integer as an int and anything else as its text. A null value removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Integer is tested first. A Long or Boolean falls through to text, so put("k", 0) stores
        // int 0 but put("k", 0L) stores "0".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // this sees the new value.
        editor.apply();
    }

    /**
     * Reads the value stored under key, or defaultValue when the key is absent.
     */
    public static Object get(String key, String defaultValue) {
        // getAll hands back whatever type was stored, an Integer or a String, never converted to
        // the default's type. An Integer 0 therefore does not equal "0".
        Object stored = getPreferences().getAll().get(key);
        return stored != null ? stored : defaultValue;
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public static void clear() {
        getPreferences().edit().clear().apply();
    }
}
