/*
 * Reports a picked index together with the option list it indexes.
 */
package com.jk51.clouddoc.interfaces;

import java.util.List;

public interface OnItemClickListener<T> {
    /**
     * 选项点击
     */
    void onItemClick(List<T> options, int option);
}
