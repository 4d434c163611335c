/*
 * Lists selected check projects, each with four editable fields, and writes every edit straight
 * back into that project's bean, so the beans hold what the user typed. Each bind first detaches
 * the holder's previous watchers and then resets the fields: history to the medicalHistory passed
 * to the constructor, target to a fixed default, and the other two to empty. It copies the two
 * defaults into the bean and attaches new watchers tied to the current bean. The watchers are
 * stored on the holder so the next bind of a recycled holder can remove them first.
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
import com.jk51.clouddoc.bean.SelectCheckProjectBean;

import java.util.List;

public class CheckProjectEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SelectCheckProjectBean.RecordBean> records;
    private Context context;
    /**
     * Pre-fills every row's history field and bean on each bind. It is fixed for the life of the
     * adapter.
     */
    private String medicalHistory;


    public CheckProjectEditAdapter(Context context, List<SelectCheckProjectBean.RecordBean> records, String medicalHistory) {
        this.context = context;
        this.records = records;
        this.medicalHistory = medicalHistory;
    }

    @Override
    public int getItemCount() {
        if (records == null) return 0;
        return records.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return inflateItemHolder(parent,i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindItem((CheckProjectEditViewHolder)holder,i);
    }

    @NonNull
    public CheckProjectEditViewHolder inflateItemHolder(@NonNull ViewGroup parent, int type) {
        return new CheckProjectEditViewHolder(
               LayoutInflater.from(parent.getContext())
                       .inflate(R.layout.item_open_check_medicalhis_layout, parent, false));
    }

    public void bindItem(@NonNull CheckProjectEditViewHolder holder, int i) {
        final SelectCheckProjectBean.RecordBean projectBean = records.get(i);
        holder.projectNameView.setText(TextUtils.isEmpty(projectBean.getProjectName())?"暂无":projectBean.getProjectName());
        // The price is wrapped in a currency sign and a unit suffix, with no formatting of the
        // number.
        holder.priceView.setText("￥"+projectBean.getPrice()+"元");
        holder.jianyanwuView.setText(TextUtils.isEmpty(projectBean.getParts())?"检查部位：暂无":("检查部位："+projectBean.getParts()));
        holder.depNameView.setText(TextUtils.isEmpty(projectBean.getDepName())?"执行科室：暂无":("执行科室："+projectBean.getDepName()));
        // Must come before the setText calls below. Otherwise those calls would fire the watchers
        // from the holder's previous row and overwrite that row's bean with this row's reset
        // values.
        holder.itemEdit.removeTextChangedListener(holder.itemWatcher);
        holder.targetEdit.removeTextChangedListener(holder.targetWatcher);
        holder.historyEdit.removeTextChangedListener(holder.historyWatcher);
        holder.signEdit.removeTextChangedListener(holder.signWatcher);
        holder.itemEdit.setText("");
        holder.signEdit.setText("");
        // The watchers are detached at this point, so setText does not reach the bean. The same
        // value is therefore written to the bean directly on the next line, and the target default
        // is handled the same way.
        holder.historyEdit.setText(medicalHistory);
        projectBean.setMedicalHistory(medicalHistory);
        holder.targetEdit.setText("确认诊断");
        projectBean.setCheckTarget("确认诊断");
        // The assignment inside the call keeps the watcher on the holder for removal at the next
        // bind. afterTextChanged trims the text and stores it on the bean captured for this bind.
        holder.itemEdit.addTextChangedListener(holder.itemWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                projectBean.setDescription(editable.toString().trim());
            }
        });
        // Replaces the default target set above as soon as the user edits it. Clearing the field
        // stores an empty string, not the default.
        holder.targetEdit.addTextChangedListener(holder.targetWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                projectBean.setCheckTarget(editable.toString().trim());
            }
        });
        // Writes the trimmed history to this project only, so each row can differ from the shared
        // medicalHistory once it has been edited.
        holder.historyEdit.addTextChangedListener(holder.historyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                projectBean.setMedicalHistory(editable.toString().trim());
            }
        });
        // Same pattern for the fourth field: the trimmed text goes to setBodilySign on the bound
        // bean.
        holder.signEdit.addTextChangedListener(holder.signWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                projectBean.setBodilySign(editable.toString().trim());
            }
        });
    }


    /**
     * The four watcher fields are null before the first bind, and removeTextChangedListener is
     * called with them anyway.
     */
    public class CheckProjectEditViewHolder extends RecyclerView.ViewHolder {
        public final EditText itemEdit;
        public final EditText targetEdit;
        public final EditText historyEdit;
        public final EditText signEdit;
        private TextWatcher itemWatcher;
        private TextWatcher targetWatcher;
        private TextWatcher historyWatcher;
        private TextWatcher signWatcher;
        public final TextView projectNameView;
        public final TextView priceView;
        public final TextView jianyanwuView;
        public final TextView depNameView;

        public CheckProjectEditViewHolder(View view) {
            super(view);
            projectNameView = view.findViewById(R.id.mProjectName);
            priceView = view.findViewById(R.id.mPrice);
            jianyanwuView = view.findViewById(R.id.mJianyanwu);
            depNameView = view.findViewById(R.id.mDepName);
            itemEdit = view.findViewById(R.id.mShixiang);
            targetEdit = view.findViewById(R.id.mMudi);
            historyEdit = view.findViewById(R.id.mBingshi);
            signEdit = view.findViewById(R.id.mTizheng);
        }

    }

}
