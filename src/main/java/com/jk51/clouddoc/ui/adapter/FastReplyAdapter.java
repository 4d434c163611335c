/*
 * Binds quick-reply records into list rows through BaseListAdapter, which uses getItemLayoutId for
 * the row layout and calls convert for each record. convert fills the content, title and
 * enabled-state label, then attaches click handlers to the content area and to the state label.
 * Each handler forwards the row position to its own listener, set through
 * setOnContentClickListener or setOnSwitchClickListener. Because the listeners are checked when a
 * click happens, they can be set before or after rows are bound.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.FastReplyListBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;

import java.util.List;

public class FastReplyAdapter extends BaseListAdapter<FastReplyListBean.RecordBean> {

    private OnItemsClickListener switchClickListener;
    private OnItemsClickListener contentClickListener;
    private Context context;
    private List<FastReplyListBean.RecordBean> records;

    public FastReplyAdapter(Context context, List<FastReplyListBean.RecordBean> records) {
        super(context, records);
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fast_reply_layout;
    }

    @Override
    public void convert(final ViewHolder holder, FastReplyListBean.RecordBean bean) {
        final TextView contentView = (TextView) holder.getView(R.id.mContent);
        TextView titleView = (TextView) holder.getView(R.id.mTitle);
        final LinearLayout contentLayout = (LinearLayout) holder.getView(R.id.mContentLayout);
        final TextView enableView = (TextView) holder.getView(R.id.mISEnable);
        // Null or empty content and titles fall back to the same placeholder text, and a non-empty
        // title gets a label prefix in front of it.
        contentView.setText(TextUtils.isEmpty(bean.getContent()) ? "暂无"
                : bean.getContent());
        titleView.setText(TextUtils.isEmpty(bean.getTitle()) ? "暂无"
                : "回复语名称：" + bean.getTitle());
        // Only a useMark of exactly "Y" shows the enabled text and primary stroke; any other
        // non-empty value shows the disabled style, and an empty value leaves the label as it was.
        if (!TextUtils.isEmpty(bean.getUseMark())) {
            if (bean.getUseMark().equals("Y")) {
                enableView.setText("启用");
                enableView.setBackgroundResource(R.drawable.background_primary_4_stroke);
            } else {
                enableView.setText("停用");
                enableView.setBackgroundResource(R.drawable.background_black9_5_stroke);
            }
        }
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so a reused row reports the record it currently shows.
                    int position = holder.getPosition();
                    contentClickListener.onItemClick(contentLayout, position);
                }
            }
        });
        // The state label has its own handler, so tapping it reports to the switch listener and
        // not the content listener.
        enableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchClickListener != null) {
                    int position = holder.getPosition();
                    switchClickListener.onItemClick(enableView, position);
                }
            }
        });
    }

    public void setOnSwitchClickListener(OnItemsClickListener listener) {
        this.switchClickListener = listener;
    }

    public void setOnContentClickListener(OnItemsClickListener listener) {
        this.contentClickListener = listener;
    }

}
