/*
 * Two independent helpers: one hides the keyboard, the other converts dp to pixels.
 */
package com.jk51.clouddoc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppUtil {

    /**
     * Hides the soft keyboard of the view that has the focus in the activity, if any.
     */
    public static void hideSoftInput(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static int dp2px(float dp) {
        // Uses the system resources, so no context is needed. The +0.5 rounds to the nearest
        // pixel; for example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
