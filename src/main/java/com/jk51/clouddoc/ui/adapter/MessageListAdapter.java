/*
 * Binds appointment message records to rows of a list built on BaseListAdapter. The base class
 * takes the row layout from getItemLayoutId and calls convert for each row. convert fills in the
 * avatar, name, time and remarks. It then shows either a select-time button or an already-selected
 * label, depending on whether the visit has been determined. Both buttons are wired to listeners
 * that the host screen sets through the two setters. A listener is looked up only when its button
 * is clicked, so it may be set after the list is shown.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.MessageListBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.utils.DataUtil;

import java.util.List;

public class MessageListAdapter extends BaseListAdapter<MessageListBean.RecordBean> {

    /**
     * Holds the same list reference handed to the base adapter, so changes the caller makes to
     * that list are seen here too.
     */
    List<MessageListBean.RecordBean> records;
    private OnItemsClickListener selectClickListener;
    private OnItemsClickListener deleteClickListener;

    public MessageListAdapter(Context context, List<MessageListBean.RecordBean> records) {
        super(context, records);
        this.records = records;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_registration_msg_list_layout;
    }

    @Override
    public void convert(ViewHolder holder, MessageListBean.RecordBean item) {
        ImageView mAvatar = (ImageView) holder.getView(R.id.mAvatar);
        TextView mTime = (TextView) holder.getView(R.id.mTime);
        TextView mName = (TextView) holder.getView(R.id.mName);
        TextView mContent = (TextView) holder.getView(R.id.mContent);
        TextView mSelectTime = (TextView) holder.getView(R.id.mSelectTime);
        TextView mAlreadySelect = (TextView) holder.getView(R.id.mAlreadySelect);
        TextView mDelete = (TextView) holder.getView(R.id.mDelete);

        // With no head URL, the default man icon is loaded as the image itself. Otherwise the URL
        // is loaded, and the same icon only shows as a placeholder while it loads. Both branches
        // crop the image to a circle.
        if (TextUtils.isEmpty(item.getHeadUrl())) {
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform().placeholder(R.drawable.icon_patient_man);
            Glide.with(context).load(R.drawable.icon_patient_man).apply(options).into(mAvatar);
        } else {
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform().placeholder(R.drawable.icon_patient_man);
            Glide.with(context).load(item.getHeadUrl()).apply(options).into(mAvatar);
        }
        //姓名
        mName.setText(TextUtils.isEmpty(item.getPatientName()) ? "" : item.getPatientName());
        //时间
        mTime.setText(TextUtils.isEmpty(item.getReservedTime()) ? "" : DataUtil.restructDateString(item.getReservedTime()));
        //内容
        mContent.setText(TextUtils.isEmpty(item.getRemarks()) ? "" : item.getRemarks());

        //是否确诊
        if (item.getVisitDetermine() != null) {
            // Any non-null determination counts as determined, whatever its value: the select
            // button hides and the already-selected label shows.
            mSelectTime.setVisibility(View.GONE);
            mAlreadySelect.setVisibility(View.VISIBLE);
        } else {
            mSelectTime.setVisibility(View.VISIBLE);
            mAlreadySelect.setVisibility(View.GONE);
        }

        mSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectClickListener != null) {
                    // The row position is read from the holder at click time rather than captured
                    // at bind time, and it is passed to the listener together with the clicked
                    // view.
                    int position = holder.getPosition();
                    selectClickListener.onItemClick(mSelectTime, position);
                }
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    int position = holder.getPosition();
                    deleteClickListener.onItemClick(mDelete, position);
                }
            }
        });
    }

    /**
     * Registers the handler for the select-time button; while it is null, clicks on that button do
     * nothing.
     */
    public void setSelectClickListener(OnItemsClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }

    /**
     * Registers the handler for the delete button; while it is null, clicks on that button do
     * nothing.
     */
    public void setDeleteClickListener(OnItemsClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }


}
