/*
 * Receives the zero-based index of a tapped tab, counted in the order tabs were added.
 */
package com.jk51.clouddoc.ui.bottomnavigation;

public interface OnBottomNavigationItemClickListener {
    void onTabClick(int position);
}
