// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the obfuscated
// listener.OnRefreshListener (d) with onRefresh (a_).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface d {

    /** Called when the user pulls to refresh. */
    void a_(j refreshLayout);
}
