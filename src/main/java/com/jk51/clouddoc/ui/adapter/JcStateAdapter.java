/*
 * Lists JcStateBean records by their ddName in a RecyclerView, reusing
 * item_select_drug_usage_layout for each row. Creation and binding are forwarded to createHolder
 * and bindViewHolder, and name taps go to the listener from setItemClickListener.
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
import com.jk51.clouddoc.bean.JcStateBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class JcStateAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<JcStateBean.RecordBean> records;

    public JcStateAdapter(Context context, List<JcStateBean.RecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @NonNull
    public JcStateHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same row layout as DrugUsageAdapter, so both holders find their text view
        // through mName.
        ViewGroup view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_drug_usage_layout, viewGroup, false);
        return new JcStateHolder(view);
    }

    /**
     * Null until setItemClickListener is called; taps made before then do nothing.
     */
    private OnItemsClickListener listener;

    public void setItemClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        JcStateHolder jcStateHolder = (JcStateHolder) holder;
        bindViewHolder(jcStateHolder, i);
    }

    public void bindViewHolder(@NonNull JcStateHolder holder, int i) {
        final JcStateBean.RecordBean bean = this.records.get(i);
        String name = bean.getDdName();
        // A null or empty ddName falls back to the placeholder text.
        holder.nameView.setText(TextUtils.isEmpty(name) ? "暂无" : name);

        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap. The position comes from getLayoutPosition at that moment,
                // so it stays correct after rows above are inserted or removed without this row
                // being rebound.
                if (listener != null) {
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(holder.nameView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView shows nothing.
        if (records == null) {
            return 0;
        }
        return records.size();
    }

    public class JcStateHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public JcStateHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.mName);
        }
    }
}
