/*
 * Shows inspection items as selectable rows in a RecyclerView, each with its name, price, assay
 * object, executing department and a checked or unchecked icon. RecyclerView's callbacks forward
 * to createHolder and bindHolder. A tap reports the row view and its current position to the
 * listener but leaves each record's isSelect untouched. The icon changes only after the caller
 * updates that flag and refreshes the adapter. Rows use item_select_inspect_project_layout, which
 * SelectCheckProjectAdapter inflates as well.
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
import com.jk51.clouddoc.bean.SelectInspectProjectBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class SelectInspectProjectAdapter extends RecyclerView.Adapter {
    /**
     * Set once by the constructor; a null list yields zero rows.
     */
    private List<SelectInspectProjectBean.RecordBean> records;
    private Context context;
    private OnItemsClickListener listener;

    public SelectInspectProjectAdapter(Context context, List<SelectInspectProjectBean.RecordBean> records) {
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
        // Safe because onCreateViewHolder only returns holders built by createHolder.
        bindHolder((SelectInspectProjectHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if(records == null) {
            return 0;
        }
        return records.size();
    }

    @NonNull
    public SelectInspectProjectHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectInspectProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_inspect_project_layout, parent, false));
    }

    public void setOnItemClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(@NonNull final SelectInspectProjectHolder holder, int position) {
        SelectInspectProjectBean.RecordBean record = records.get(position);

        // A null or empty project name shows the placeholder 暂无.
        holder.projectName.setText(TextUtils.isEmpty(record.getProjectName()) ? "暂无" : record.getProjectName());
        // The price's string form sits between ￥ and 元, so a value that prints as 45 becomes ￥45元.
        holder.price.setText("￥" + record.getPrice() + "元");
        // The 检验物： and 执行科室： prefixes stay in both branches, and only the missing value is
        // replaced by 暂无.
        holder.assayObject.setText(TextUtils.isEmpty(record.getAssayObject()) ? "检验物：暂无" : "检验物：" + record.getAssayObject());
        holder.depName.setText(TextUtils.isEmpty(record.getDepName()) ? "执行科室：暂无" : "执行科室：" + record.getDepName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The position is read at tap time, so it follows the row if items have moved
                    // since binding.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            }
        });

        // The icon is reset on every bind from the record's isSelect flag, so recycled rows never
        // keep another record's checked state.
        holder.icon.setImageResource(record.isSelect() ? R.drawable.icon_checked : R.drawable.icon_check);
    }

    public class SelectInspectProjectHolder extends RecyclerView.ViewHolder {
        public final TextView projectName;
        public final TextView price;
        public final TextView assayObject;
        public final TextView depName;
        public final ImageView icon;

        public SelectInspectProjectHolder(View itemView) {
            super(itemView);
            projectName = (TextView) itemView.findViewById(R.id.mProjectName);
            price = (TextView) itemView.findViewById(R.id.mPrice);
            // In the shared layout, the mJianyanwu view carries the assay object in this adapter.
            assayObject = (TextView) itemView.findViewById(R.id.mJianyanwu);
            depName = (TextView) itemView.findViewById(R.id.mDepName);
            icon = (ImageView) itemView.findViewById(R.id.mIcon);
        }
    }
}
