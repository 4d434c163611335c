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
     * Logs only while debug is on. level: 1 verbose, 2 debug, 3 info, 4 warn, 5 error.
     */
    public static void log(String tag, String msg, int level) {
        if (!debug) {
            return;
        }
        switch (level) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            default:
                Log.e(tag, msg);
                break;
        }
    }

    public static void showLongToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
