// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the classic
// refresh header, reduced to the colours the stand-in SmartRefreshLayout gives its spinner.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

import java.text.DateFormat;

/**
 * A plain View that draws nothing of its own, unlike the library's header, a layout showing its
 * own arrow, progress and title text.
 */
public class ClassicsHeader extends View {

    private Integer accentColor;
    private Integer primaryColor;

    public ClassicsHeader(Context context) {
        super(context);
    }

    /**
     * Title text size. The stand-in's header is the support library's spinner, which shows no
     * title, so this has no effect.
     */
    public ClassicsHeader a(float textSize) {
        return this;
    }

    /** Format of the last-update time; the spinner shows no time, so this has no effect. */
    public ClassicsHeader a(DateFormat timeFormat) {
        return this;
    }

    /** Whether the last-update time is shown; the spinner shows no time, so this has no effect. */
    public ClassicsHeader a(boolean enableLastTime) {
        return this;
    }

    /** Accent colour: the spinner's arrow colour. */
    public ClassicsHeader c(int color) {
        accentColor = color;
        return this;
    }

    /** Primary colour: the spinner's background colour. */
    public ClassicsHeader a(int color) {
        primaryColor = color;
        return this;
    }

    public Integer getAccentColor() {
        return accentColor;
    }

    public Integer getPrimaryColor() {
        return primaryColor;
    }
}
