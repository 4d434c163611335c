// Stand-in for EasyRecyclerView 4.x (com.jude.easyrecyclerview), which no registry serves: the list is a plain
// support RecyclerView (setLayoutManager, setAdapter, setOnScrollListener, scrollToPosition come from it).
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * This extends RecyclerView itself, unlike EasyRecyclerView, which is a FrameLayout wrapping one
 * with empty, progress and error views.
 */
public class EasyRecyclerView extends RecyclerView {

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
