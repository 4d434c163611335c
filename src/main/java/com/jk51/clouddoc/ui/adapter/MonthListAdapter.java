/*
 * Shows a list of month strings in a popup list and reports taps by position. The caller supplies
 * the strings through setItems and a listener through setItemClickListener. The first row always
 * shows the fixed current-month label, whatever items holds at index 0, so index 0 is expected to
 * stand for the current month.
 */
package com.jk51.clouddoc.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class MonthListAdapter extends RecyclerView.Adapter<MonthListAdapter.TimeViewHolder> {

    private List<String> items;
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
        // Position 0 ignores items.get(0): for items ["a","b","c"], the rows read the
        // current-month label, then "b", then "c".
        if (position == 0) {
            holder.timeText.setText("本月");
        } else {
            holder.timeText.setText(items.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getLayoutPosition is read at click time, so the listener gets the row's
                    // position as laid out when it was tapped.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    /**
     * Only stores the reference; the rows are rebuilt only after the caller notifies the adapter
     * of the change.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    public static class TimeViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.mTime);
        }
    }
}
