// Stand-in for EasyRecyclerView 4.x (com.jude.easyrecyclerview), which no registry serves: a RecyclerView
// adapter over a list of items whose rows are BaseViewHolders.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<T> objects = new ArrayList<>();

    public RecyclerArrayAdapter(Context context) {
    }

    /** Creates the holder for a row of the given view type. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The view type of the row at {@code position}. */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(objects.get(position));
    }

    @Override
    public final int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        // This counts data rows only, while EasyRecyclerView's adapter also counts header, footer
        // and load-more rows.
        return getCount();
    }

    public int getCount() {
        return objects.size();
    }

    public List<T> getAllData() {
        return objects;
    }

    public void add(T object) {
        objects.add(object);
        notifyItemInserted(objects.size() - 1);
    }

    public void remove(T object) {
        int position = objects.indexOf(object);
        if (position >= 0) {
            objects.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }
}
