/*
 * Fills each row of a BaseListAdapter-based list with one diagnosis record's name, using
 * item_search_diagnose_layout as the row layout.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.SearchDiagnoseBean;

import java.util.List;

public class SearchDiagnoseAdapter extends BaseListAdapter<SearchDiagnoseBean.RecordBean> {
    /**
     * Refers to the same list that is handed to the base constructor.
     */
    List<SearchDiagnoseBean.RecordBean> records;



    public SearchDiagnoseAdapter(Context context, List<SearchDiagnoseBean.RecordBean> records) {
        super(context, records);
        this.records = records;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_diagnose_layout;
    }

    @Override
    public void convert(ViewHolder holder, SearchDiagnoseBean.RecordBean record) {
        TextView mName = (TextView) holder.getView(R.id.mName);
        // A null or empty name both show the placeholder 暂无, since TextUtils.isEmpty treats them
        // alike.
        mName.setText(TextUtils.isEmpty(record.getDataName()) ? "暂无" : record.getDataName());
    }
}
