/*
 * init takes a context and keeps nothing, so calling it any number of times has no effect.
 */
package com.jk51.clouddoc.videotalk.utils;

import android.content.Context;

/**
 * Preference store of the video-call module, initialised once at application start. Nothing in
 * the app reads it, so init has nothing to keep.
 */
public class PreferenceManager {

    public static void init(Context context) {
    }
}
