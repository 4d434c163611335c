/*
 * Renders result entries from HistoryInspectBean through BaseListAdapter. convert writes three
 * fields of each entry into the item_query_details row with holder.setText, and uses placeholder
 * text when a field is null or empty.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.HistoryInspectBean;

import java.util.List;

public class QueryDetailAdapter extends BaseListAdapter<HistoryInspectBean.RecordBean.AssayResultsBean> {

    private List<HistoryInspectBean.RecordBean.AssayResultsBean> assayResults;

    public QueryDetailAdapter(Context context, List<HistoryInspectBean.RecordBean.AssayResultsBean> assayResults) {
        super(context, assayResults);
        this.assayResults = assayResults;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_query_details;
    }

    @Override
    public void convert(ViewHolder holder, HistoryInspectBean.RecordBean.AssayResultsBean bean) {
        // Each field is checked on its own, so an entry missing one value still shows the other
        // two.
        holder.setText(R.id.tv_mould,TextUtils.isEmpty(bean.getYjxmmc()) ? "暂无" : bean.getYjxmmc());
        holder.setText(R.id.tv_result,TextUtils.isEmpty(bean.getJybgjg()) ? "暂无" : bean.getJybgjg());
        holder.setText(R.id.tv_value,TextUtils.isEmpty(bean.getCkz()) ? "暂无" : bean.getCkz());
    }
}
