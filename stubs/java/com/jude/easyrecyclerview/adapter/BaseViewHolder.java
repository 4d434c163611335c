// Stand-in for EasyRecyclerView 4.x (com.jude.easyrecyclerview), which no registry serves: a ViewHolder that
// inflates its row layout and is bound through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** findViewById on the row. */
    protected <V extends View> V $(@IdRes int id) {
        return itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The row's position in the adapter's data. */
    protected int getDataPosition() {
        // This is the plain adapter position because the adapter here has no header rows, whereas
        // EasyRecyclerView subtracts the adapter's header count.
        return getAdapterPosition();
    }

    /** Binds the row to its item. */
    public void setData(M data) {
    }
}
