// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the obfuscated
// api.RefreshLayout interface (j) with finishRefresh (h).
package com.scwang.smartrefresh.layout.a;

public interface j {

    /** Ends the running refresh. */
    j h();
}
