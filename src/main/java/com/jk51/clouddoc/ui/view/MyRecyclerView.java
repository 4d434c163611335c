/*
 * The two changes act together: the measure spec lets every item be laid out, and nested scrolling
 * is turned off so the parent does all scrolling.
 */
package com.jk51.clouddoc.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView for lists nested in a scrolling parent: as tall as all its items and without
 * nested scrolling of its own.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this the RecyclerView takes part in the parent's nested scroll and fling
        // handling.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The size is shifted into the 30 bits MeasureSpec leaves for it.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
