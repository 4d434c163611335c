/*
 * Two static helpers used around activity start. One reads three window attributes of the theme in
 * a single TypedArray; the other edits the activity's ActivityInfo through reflection.
 */
package com.jk51.clouddoc.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Workaround for Android 8.0 (API 26), where an activity with a translucent or floating window
 * theme that asks for a fixed orientation throws in onCreate.
 */
public class UiUtils {

    // Sorted ascending, as obtainStyledAttributes expects.
    private static final int[] WINDOW_ATTRS = {
            android.R.attr.windowIsFloating,
            android.R.attr.windowIsTranslucent,
            android.R.attr.windowSwipeToDismiss
    };

    /**
     * Same rule as the framework: floating, translucent, or swipe-to-dismiss without an explicit
     * translucent value.
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.getTheme().obtainStyledAttributes(WINDOW_ATTRS);
        // Indices follow WINDOW_ATTRS: 0 is floating, 1 is translucent, 2 is swipe-to-dismiss.
        boolean floating = ta.getBoolean(0, false);
        boolean translucent = ta.getBoolean(1, false);
        // hasValue(1) is false only when the theme sets no translucent value at all, so an
        // explicit false still blocks the swipe-to-dismiss case.
        boolean swipeToDismiss = !ta.hasValue(1) && ta.getBoolean(2, false);
        // recycle returns the array to the framework's pool, so nothing may be read from ta after
        // this line.
        ta.recycle();
        return floating || translucent || swipeToDismiss;
    }

    /**
     * Resets the activity's requested orientation to unspecified through its private ActivityInfo.
     * Returns whether that worked.
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            // getDeclaredField looks only in Activity itself, so the field is found for whatever
            // subclass is passed. Any lookup or access failure lands in the catch and gives false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            // Writes into the ActivityInfo object this activity holds, so only this activity
            // instance is changed.
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
