/*
 * Drives a RecyclerView keypad from a list of key labels. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindHolder. createHolder inflates a key cell and attaches its click
 * handlers once per holder, and bindHolder sets each cell's text and style by position. Key taps
 * and delete taps both go to the single KeyClickListener set through setOnKeyClickListener,
 * together with the holder and its current adapter position.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;

import java.util.List;

public class KeyBoardAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> keys;
    private KeyClickListener clickListener;

    public KeyBoardAdapter(Context context, List<String> keys) {
        this.context = context;
        this.keys = keys;
    }

    /**
     * Handlers are attached once when a holder is created, so they read the position at click time
     * through getAdapterPosition instead of capturing it.
     */
    private void bindClicks(final KeyViewHolder holder) {
        holder.keyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (clickListener != null) {
                    clickListener.onKeyClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDeleteClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Holds both the key text view and the delete area from the item layout; every cell has both,
     * and bindHolder chooses which one shows.
     */
    class KeyViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        public TextView keyText;
        public RelativeLayout deleteLayout;

        public KeyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            keyText = rootView.findViewById(R.id.tv_key);
            deleteLayout = rootView.findViewById(R.id.rl_del);
        }
    }

    public interface KeyClickListener {
        void onKeyClick(View view, RecyclerView.ViewHolder viewHolder, int pos);

        void onDeleteClick(View view, RecyclerView.ViewHolder viewHolder, int pos);
    }

    public KeyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_key_board, parent, false);
        KeyViewHolder holder = new KeyViewHolder(view);
        bindClicks(holder);
        return holder;
    }

    public void bindHolder(KeyViewHolder holder, int position) {
        // Position 9 keeps its key label but takes the selector_item_del background instead of the
        // plain key style.
        if (position == 9) {
            holder.keyText.setText(keys.get(position));
            holder.keyText.setBackgroundResource(R.drawable.selector_item_del);
        } else if (position == 11) {
            // last cell shows the delete button instead of a key
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.keyText.setVisibility(View.GONE);
        } else {
            holder.keyText.setText(keys.get(position));
        }
    }

    public void setOnKeyClickListener(KeyClickListener keyClickListener) {
        this.clickListener = keyClickListener;
    }

    @Override
    public int getItemCount() {
        // A null key list gives an empty keypad; bindHolder reads labels only for positions other
        // than 11, which draws no label.
        return keys == null ? 0 : keys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((KeyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
