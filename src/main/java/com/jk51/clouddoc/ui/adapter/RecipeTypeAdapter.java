/*
 * Shows prescription type names in a popup list, one row per record, and reports taps to a
 * listener by layout position. The items and the listener come through setters. The list is only
 * redrawn when the caller notifies the adapter.
 */
package com.jk51.clouddoc.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.RecipTypeListBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class RecipeTypeAdapter extends RecyclerView.Adapter<RecipeTypeAdapter.TimeViewHolder> {
    private List<RecipTypeListBean.RecordBean> items;
    private OnItemsClickListener itemClickListener;

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_list_layout, parent, false);
        return new TimeViewHolder(view);
    }

    public void setItemClickListener(OnItemsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, int position) {
        // The row text comes straight from the record's getDdName value.
        holder.timeText.setText(items.get(position).getDdName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is taken when the row is tapped and is passed with the row's
                    // whole item view, so the caller maps it back to its own records list.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

    }

    /**
     * Stores the reference only; the caller must notify the adapter afterwards for the rows to
     * refresh.
     */
    public void setItems(List<RecipTypeListBean.RecordBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setItems supplies data.
        return items == null ? 0 : items.size();
    }

    /**
     * Holder for the shared popup row layout, keeping its single text view in timeText.
     */
    public static class TimeViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.mTime);
        }
    }
}
