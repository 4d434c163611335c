/*
 * Reports a click as the clicked view plus its integer position.
 */
package com.jk51.clouddoc.interfaces;

import android.view.View;

public interface OnItemsClickListener {
    /**
     * 选项点击
     */
    void onItemClick(View view, int position);
}
