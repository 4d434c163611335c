/*
 * Shows a list of plain strings in a RecyclerView and reports row taps to an optional listener.
 * RecyclerView's create and bind callbacks forward to createHolder and bindHolder, which inflate
 * item_pop_list_layout and put one string into its TextView. Both the list and the listener arrive
 * through setters after construction, so an adapter with no list yet shows zero rows.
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

public class PopupListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and replaced only through setItems; a null list counts as empty.
     */
    private List<String> items;
    private OnItemsClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders built by
        // createHolder.
        bindHolder((PopupListHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @NonNull
    public PopupListHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopupListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_list_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(@NonNull final PopupListHolder holder, int position) {
        holder.text.setText(items.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The position is read when the tap happens, so it reflects where the row sits
                    // in the layout now rather than the position it was bound at.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }

    /**
     * Only swaps the reference; nothing here tells RecyclerView to redraw, so the caller must
     * notify the adapter afterwards.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public static class PopupListHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public PopupListHolder(View itemView) {
            super(itemView);

            text = (TextView) itemView.findViewById(R.id.mTime);
        }
    }
}
