/*
 * Shows check items as selectable rows in a RecyclerView, each with its name, price, body part,
 * executing department and a checked or unchecked icon. RecyclerView's callbacks forward to
 * createHolder and bindHolder. A tap only reports the row view and its position to the listener;
 * the adapter never changes isSelect itself. The icon changes only after the caller flips the
 * record's flag and notifies the adapter. Rows reuse item_select_inspect_project_layout, the same
 * layout as SelectInspectProjectAdapter.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.SelectCheckProjectBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class SelectCheckProjectAdapter extends RecyclerView.Adapter {
    /**
     * Supplied by the constructor; a null list counts as zero rows.
     */
    private List<SelectCheckProjectBean.RecordBean> records;
    private Context context;
    private OnItemsClickListener listener;

    public SelectCheckProjectAdapter(Context context, List<SelectCheckProjectBean.RecordBean> records) {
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
        // The cast holds because every holder is created by createHolder.
        bindHolder((SelectCheckProjectHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if(records == null) {
            return 0;
        }
        return records.size();
    }

    @NonNull
    public SelectCheckProjectHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectCheckProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_inspect_project_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(@NonNull final SelectCheckProjectHolder holder, int position) {
        SelectCheckProjectBean.RecordBean record = records.get(position);

        holder.projectName.setText(TextUtils.isEmpty(record.getProjectName()) ? "暂无" : record.getProjectName());
        // The price's string form is placed between ￥ and 元, so a value that prints as 30 becomes
        // ￥30元.
        holder.price.setText("￥" + record.getPrice() + "元");
        // The 检查部位： prefix is kept in both branches, and only the value falls back to 暂无; the
        // department line follows the same pattern.
        holder.parts.setText(TextUtils.isEmpty(record.getParts()) ? "检查部位：暂无" : "检查部位：" + record.getParts());
        holder.depName.setText(TextUtils.isEmpty(record.getDepName()) ? "执行科室：暂无" : "执行科室：" + record.getDepName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The position is looked up at tap time, so it reflects where the row is now.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            }
        });

        // The icon is set again on every bind, so a recycled row always shows its current record's
        // isSelect state.
        holder.icon.setImageResource(record.isSelect() ? R.drawable.icon_checked : R.drawable.icon_check);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter instance.
     */
    public class SelectCheckProjectHolder extends RecyclerView.ViewHolder {
        public final TextView projectName;
        public final TextView price;
        public final TextView parts;
        public final TextView depName;
        public final ImageView icon;

        public SelectCheckProjectHolder(View itemView) {
            super(itemView);
            projectName = (TextView) itemView.findViewById(R.id.mProjectName);
            price = (TextView) itemView.findViewById(R.id.mPrice);
            // In the shared layout, mJianyanwu holds the body part here, while
            // SelectInspectProjectAdapter uses it for the assay object.
            parts = (TextView) itemView.findViewById(R.id.mJianyanwu);
            depName = (TextView) itemView.findViewById(R.id.mDepName);
            icon = (ImageView) itemView.findViewById(R.id.mIcon);
        }
    }
}
