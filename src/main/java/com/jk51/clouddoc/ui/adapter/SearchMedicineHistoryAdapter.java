/*
 * Lists past medicine records in a RecyclerView, with one item_search_medicine_history_layout row
 * per record. Each row shows the drug name, its specification, and a label chosen from the
 * record's host type code. RecyclerView's callbacks forward to createHolder and bindHolder, and a
 * row tap is passed with its current position to the listener set through setOnItemClickListener.
 * The records are supplied once through the constructor and read on each bind.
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

public class SearchMedicineHistoryAdapter extends RecyclerView.Adapter {
    /**
     * A null list is shown as zero rows by getItemCount.
     */
    private List<SearchMedicineBean.RecordBean> records;
    private Context context;
    private OnItemsClickListener listener;

    public SearchMedicineHistoryAdapter(Context context, List<SearchMedicineBean.RecordBean> records) {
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
        // The cast holds because createHolder is the only source of holders here.
        bindHolder((SearchMedicineHistoryHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if(records == null) {
            return 0;
        }
        return records.size();
    }

    @NonNull
    public SearchMedicineHistoryHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchMedicineHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_medicine_history_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(@NonNull final SearchMedicineHistoryHolder holder, int position) {
        SearchMedicineBean.RecordBean record = records.get(position);

        // Name and specification each fall back to 暂无 when null or empty.
        holder.name.setText(TextUtils.isEmpty(record.getDrugName()) ? "暂无" : record.getDrugName());
        holder.specification.setText(TextUtils.isEmpty(record.getSpecification()) ? "暂无" : record.getSpecification());
        // The emptiness check also skips null, which a switch on a String would reject with a
        // NullPointerException.
        if(!TextUtils.isEmpty(record.getHostype())) {
            // 10001 sets the label 院内 and 10003 sets 院外; any other value sets no label in this
            // call.
            switch(record.getHostype()) {
                case "10001":
                    holder.hosType.setText("院内");
                    break;
                case "10003":
                    holder.hosType.setText("院外");
                    break;

            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The position is read at tap time, so it matches the row's place in the
                    // layout now.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            }
        });
    }

    public static class SearchMedicineHistoryHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView specification;
        public TextView hosType;

        public SearchMedicineHistoryHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.mName);
            // Each of the three labels is looked up by id once, when the holder is built, and then
            // reused on every bind.
            specification = (TextView) itemView.findViewById(R.id.mSpecficication);
            hosType = (TextView) itemView.findViewById(R.id.mHosType);
        }
    }

}
