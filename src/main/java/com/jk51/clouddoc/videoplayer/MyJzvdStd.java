/*
 * Adds no behaviour of its own; both constructors only pass their arguments to JzvdStd.
 */
package com.jk51.clouddoc.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's video player view: JZVideo's standard player, placed in layouts.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    /**
     * This AttributeSet constructor is the one layout inflation calls.
     */
    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
