package com.jk51.clouddoc.videotalk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference store of the video-call module, created once at application start.
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "videotalk";
    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
    }
}
