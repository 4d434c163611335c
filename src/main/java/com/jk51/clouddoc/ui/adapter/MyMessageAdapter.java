/*
 * Fills message-list rows for BaseListAdapter. convert writes a record's type, latest time and
 * remarks into the row, and substitutes the same placeholder text whenever a field is null or
 * empty.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.MyMessageBean;
import com.jk51.clouddoc.utils.DataUtil;

import java.util.List;

public class MyMessageAdapter extends BaseListAdapter<MyMessageBean.RecordBean> {

    private Context context;
    /**
     * Package-private, and holds the same list that is handed to the base adapter.
     */
    List<MyMessageBean.RecordBean> messages;

    public MyMessageAdapter(Context context, List<MyMessageBean.RecordBean> messages) {
        super(context, messages);
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_message_layout;
    }

    @Override
    public void convert(ViewHolder holder, MyMessageBean.RecordBean bean) {
        TextView typeView = (TextView) holder.getView(R.id.mMsgType);
        TextView timeView = (TextView) holder.getView(R.id.mMsgTime);
        TextView contentView = (TextView) holder.getView(R.id.mMsgContent);
        typeView.setText(TextUtils.isEmpty(bean.getMsgType()) ? "暂无"
                : bean.getMsgType());
        // The time goes through DataUtil.restructDateString only when it is non-empty, so that
        // helper never receives an empty value.
        timeView.setText(TextUtils.isEmpty(bean.getLatestTime()) ? "暂无"
                : DataUtil.restructDateString(bean.getLatestTime()));
        contentView.setText(TextUtils.isEmpty(bean.getRemarks()) ? "暂无"
                : bean.getRemarks());
    }
}
