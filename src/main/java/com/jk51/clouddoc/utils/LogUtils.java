/*
 * Static wrappers around android.util.Log and Toast. isDeBug sets one flag that every log call
 * shares, and it starts on. showLongToast takes its context from BaseApplication.
 */
package com.jk51.clouddoc.utils;

import android.util.Log;
import android.widget.Toast;

import com.jk51.clouddoc.base.BaseApplication;

public class LogUtils {

    private static boolean debug = true;

    public static void isDeBug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Logs only while debug is on. level: 1 verbose, 4 warn.
     */
    public static void log(String tag, String msg, int level) {
        if (!debug) {
            return;
        }
        // Every level other than 1 goes to warn, so 4, 0 or any other value all log the same way.
        if (level == 1) {
            Log.v(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void showLongToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
