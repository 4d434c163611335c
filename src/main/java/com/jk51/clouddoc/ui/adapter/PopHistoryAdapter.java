/*
 * Lists history strings in a RecyclerView, with each row showing one string in its mTime text
 * view. The items are supplied through setItems rather than the constructor. Row taps are
 * forwarded, with the tapped position, to an OnItemsClickListener set through
 * setOnItemClickListener.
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

public class PopHistoryAdapter extends RecyclerView.Adapter {

    private List<String> items;
    private OnItemsClickListener itemClickListener;

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.mTime);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds a HistoryViewHolder for every view type.
        bindHolder((HistoryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public HistoryViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_history_list_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindHolder(@NonNull final HistoryViewHolder holder, int position) {
        holder.timeView.setText(items.get(position));
        // Each bind installs a new click handler in place of the old one. The position comes from
        // getLayoutPosition at tap time, and a missing listener makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int i = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, i);
                }
            }
        });
    }

    /**
     * Only the reference is swapped, so the rows change on screen once the RecyclerView is
     * notified; a null list yields zero rows.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
