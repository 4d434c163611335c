/*
 * Lists medicine search results in a RecyclerView, with one item_search_medicine_layout row per
 * record that shows only the drug name. RecyclerView's create and bind callbacks forward to
 * createHolder and bindHolder. A tap on a row goes to the listener set with
 * setOnItemClickListener, along with the row view and its position. The record list comes in
 * through the constructor and is read directly on every bind.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.SearchMedicineBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class SearchMedicineAdapter extends RecyclerView.Adapter {
    /**
     * A null list makes getItemCount return zero; otherwise its size bounds the positions
     * bindHolder is asked to fill.
     */
    private List<SearchMedicineBean.RecordBean> records;
    private Context context;
    private OnItemsClickListener listener;

    public SearchMedicineAdapter(Context context, List<SearchMedicineBean.RecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because every holder for this adapter comes from createHolder.
        bindHolder((SearchMedicineHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if(records == null) {
            return 0;
        }
        return records.size();
    }

    @NonNull
    public SearchMedicineHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchMedicineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_medicine_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemsClickListener listener) {
        this.listener = listener;

    }

    public void bindHolder(@NonNull final SearchMedicineHolder holder, int position) {
        SearchMedicineBean.RecordBean record = records.get(position);

        // A null or empty drug name falls back to the placeholder 暂无.
        holder.name.setText(TextUtils.isEmpty(record.getDrugName()) ? "暂无" : record.getDrugName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The position is looked up at tap time, not captured at bind time, so it
                    // stays current after rows move.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }

    public static class SearchMedicineHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public SearchMedicineHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.mName);
        }
    }

}
