/*
 * Shows selected inspection projects with their name, price, specimen and executing department.
 * Two editable fields, description and target, write every edit straight back into the row's
 * record bean, so the caller can read what was entered from its own list. On each bind the
 * watchers from the holder's previous record are detached before any text is set, and new watchers
 * bound to the current record are then attached.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.SelectInspectProjectBean;

import java.util.List;

public class InspectSelectAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller; the text watchers mutate these beans in place.
     */
    private List<SelectInspectProjectBean.RecordBean> records;

    private Context context;

    public InspectSelectAdapter(Context context, List<SelectInspectProjectBean.RecordBean> list) {
        this.context = context;
        this.records = list;
    }

    @NonNull
    public SelectViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_inspect_medicalhis_layout, parent, false));
    }


    public void bindHolder(@NonNull final SelectViewHolder holder, int position) {
        final SelectInspectProjectBean.RecordBean recordBean = records.get(position);
        holder.projectName.setText(TextUtils.isEmpty(recordBean.getProjectName()) ? "暂无" : recordBean.getProjectName());
        // The price is inserted as-is between the yuan sign and "元", so 30 shows as "￥30元".
        holder.price.setText("￥" + recordBean.getPrice() + "元");
        holder.assayObject.setText(TextUtils.isEmpty(recordBean.getAssayObject()) ? "检验物：暂无" : "检验物：" + recordBean.getAssayObject());
        holder.depName.setText(TextUtils.isEmpty(recordBean.getDepName()) ? "执行科室：暂无" : "执行科室：" + recordBean.getDepName());
        // Detaching first matters: setText below would otherwise trigger the old watchers and copy
        // this row's text into the record that was bound before recycling.
        if (holder.descriptionWatcher != null) {
            holder.description.removeTextChangedListener(holder.descriptionWatcher);
        }
        if (holder.targetWatcher != null) {
            holder.assayTarget.removeTextChangedListener(holder.targetWatcher);
        }
        holder.description.setText(recordBean.getDescription());
        // Every bind sets the target to the fixed text in both the view and the record, so both
        // agree before the watcher is attached.
        holder.assayTarget.setText("确认诊断");
        recordBean.setAssayTarget("确认诊断");
        holder.descriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text, so "  fasting  " is saved as "fasting"; the field
                // itself keeps the spaces.
                recordBean.setDescription(s.toString().trim());
            }
        };
        holder.description.addTextChangedListener(holder.descriptionWatcher);
        holder.targetWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same write-back as the description, into the target field of the record captured
                // for this bind.
                recordBean.setAssayTarget(s.toString().trim());
            }
        };
        holder.assayTarget.addTextChangedListener(holder.targetWatcher);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {

        public final TextView projectName;
        public final TextView price;
        public final TextView assayObject;
        public final TextView depName;
        public final EditText description;
        public final EditText assayTarget;
        /**
         * Kept on the holder so the next bind of this recycled view can remove them.
         */
        TextWatcher descriptionWatcher;
        TextWatcher targetWatcher;

        public SelectViewHolder(View itemView) {
            super(itemView);
            projectName = itemView.findViewById(R.id.mProjectName);
            price = itemView.findViewById(R.id.mPrice);
            assayObject = itemView.findViewById(R.id.mJianyanwu);
            depName = itemView.findViewById(R.id.mDepName);
            description = itemView.findViewById(R.id.mShixiang);
            assayTarget = itemView.findViewById(R.id.mMudi);
        }
    }
}
