/*
 * Lists drug usage options in a RecyclerView, with one item_select_drug_usage_layout row per
 * record showing only its name. RecyclerView's callbacks forward to createHolder and bindHolder.
 * Only a tap on the name text is reported, and it passes the name view and the row's current
 * position to the listener set through setOnItemClickListener. The record list comes from the
 * constructor and is read directly on each bind.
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
import com.jk51.clouddoc.bean.DrugUsageListBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class SelectDrugUsageAdapter extends RecyclerView.Adapter {
    /**
     * A null list makes getItemCount report zero rows.
     */
    private List<DrugUsageListBean.RecordBean> records;
    private Context context;
    private OnItemsClickListener listener;

    public SelectDrugUsageAdapter(Context context, List<DrugUsageListBean.RecordBean> records) {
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
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((SelectDrugUsageHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if(records == null) {
            return 0;
        }
        return records.size();
    }

    @NonNull
    public SelectDrugUsageHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the root of item_select_drug_usage_layout to be a ViewGroup; any other
        // root type would throw ClassCastException here.
        return new SelectDrugUsageHolder((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_drug_usage_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(@NonNull final SelectDrugUsageHolder holder, int position) {
        DrugUsageListBean.RecordBean record = records.get(position);

        // A null or empty data name shows the placeholder 暂无.
        holder.name.setText(TextUtils.isEmpty(record.getDataName()) ? "暂无" : record.getDataName());
        // The listener sits on the name TextView, not on itemView, so taps elsewhere in the row
        // are not reported, and the callback gets holder.name as its view.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.name, pos);
                }
            }
        });
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class SelectDrugUsageHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public SelectDrugUsageHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.mName);
        }
    }
}
