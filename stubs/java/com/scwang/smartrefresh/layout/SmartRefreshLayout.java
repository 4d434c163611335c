// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the support library's
// SwipeRefreshLayout (one child from XML) under the obfuscated names the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends SwipeRefreshLayout implements j {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setOnRefreshListener: a pull calls {@code listener.a_(this)}. */
    public SmartRefreshLayout a(final d listener) {
        setOnRefreshListener(() -> listener.a_(this));
        return this;
    }

    /** setRefreshHeader: the spinner takes the header's colours. */
    public SmartRefreshLayout a(ClassicsHeader header) {
        if (header.getAccentColor() != null) {
            setColorSchemeColors(header.getAccentColor());
        }
        if (header.getPrimaryColor() != null) {
            setProgressBackgroundColorSchemeColor(header.getPrimaryColor());
        }
        return this;
    }

    /** finishRefresh. */
    @Override
    public j h() {
        setRefreshing(false);
        return this;
    }
}
