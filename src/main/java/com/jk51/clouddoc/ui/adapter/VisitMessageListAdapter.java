/*
 * Binds MessageListBean.RecordBean rows. convert loads a circular avatar, fills the name, reserved
 * time and remarks with empty text when a value is missing, shows or hides the accept button by
 * visit state, and wires the accept and delete taps. The listeners can be set or replaced at any
 * time, even after rows are bound, because the click handlers read the fields only when tapped.
 * Each tap reports the tapped button and the holder's position.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseListAdapter;
import com.jk51.clouddoc.base.ViewHolder;
import com.jk51.clouddoc.bean.MessageListBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.utils.DataUtil;

import java.util.List;

/**
 * Visit message rows show an avatar, patient name, reserved time and remarks. Accept and delete
 * taps go to two separate listeners.
 */
public class VisitMessageListAdapter extends BaseListAdapter<MessageListBean.RecordBean> {
    /**
     * Same reference as the list handed to super, the list whose items the rows show.
     */
    List<MessageListBean.RecordBean> records;

    /**
     * Gets accept taps only. It stays null until setAcceptListener is called, and while null those
     * taps are ignored.
     */
    private OnItemsClickListener acceptListener;
    /**
     * Gets delete taps only. It is independent of acceptListener, so either one can be set alone.
     */
    private OnItemsClickListener deleteListener;

    public void setAcceptListener(OnItemsClickListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    public void setDeleteListener(OnItemsClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public VisitMessageListAdapter(Context context, List<MessageListBean.RecordBean> records) {
        super(context, records);
        this.records = records;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_visit_msg_list_layout;
    }

    @Override
    public void convert(ViewHolder holder, MessageListBean.RecordBean item) {
        ImageView avatarImage = (ImageView) holder.getView(R.id.mAvatar);
        TextView timeView = (TextView) holder.getView(R.id.mTime);
        TextView nameView = (TextView) holder.getView(R.id.mName);
        TextView contentView = (TextView) holder.getView(R.id.mContent);
        TextView acceptView = (TextView) holder.getView(R.id.mAcceptVisit);
        TextView deleteView = (TextView) holder.getView(R.id.mDelete);

        // Both branches build the same options. They differ only in what is passed to
        // Glide.with(context).load: the icon_patient_man resource when the head URL is null or empty,
        // otherwise the URL itself.
        RequestOptions options;
        RequestBuilder<Drawable> requestBuilder;
        if (TextUtils.isEmpty(item.getHeadUrl())) {
            options = RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.icon_patient_man);
            requestBuilder = Glide.with(context)
                    .load(R.drawable.icon_patient_man);
        } else {
            options = RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.icon_patient_man);
            requestBuilder = Glide.with(context)
                    .load(item.getHeadUrl());
        }
        // The placeholder shows while the load runs, and circleCropTransform crops the result.
        // With a resource load, both apply to the bundled icon.
        requestBuilder
                .apply(options)
                .into(avatarImage);

        String name = item.getPatientName();
        // A missing name becomes empty text rather than being skipped, so a reused row never shows
        // the previous item's name.
        nameView.setText(TextUtils.isEmpty(name) ? "" : name);

        String time = item.getReservedTime();
        // restructDateString is only given a non-empty reserved time. A null or empty one shows as
        // empty text.
        timeView.setText(TextUtils.isEmpty(time) ? "" : DataUtil.restructDateString(item.getReservedTime()));

        // Remarks follow the same rule: null or empty shows as empty text.
        String content = item.getRemarks();
        contentView.setText(TextUtils.isEmpty(content) ? "" : content);
        // Accept is shown only for visit state "1" or "2". A null, empty or other state hides it.
        // Both branches set visibility, so a reused row keeps nothing from its earlier item.
        if (!TextUtils.isEmpty(item.getVisitState()) && (item.getVisitState().equals("1") || item.getVisitState().equals("2"))) {
            acceptView.setVisibility(View.VISIBLE);
        } else {
            acceptView.setVisibility(View.GONE);
        }

        // Each listener and getPosition are read at tap time, not captured at bind. An unset
        // listener makes the tap do nothing.
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (acceptListener != null) {
                    // The position is read from the holder at tap time, not from a value fixed
                    // when the row was bound.
                    int ID = holder.getPosition();
                    // The view passed on is the tapped button itself.
                    acceptListener.onItemClick(acceptView, ID);
                }
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    int ID = holder.getPosition();
                    deleteListener.onItemClick(deleteView, ID);
                }
            }
        });
    }

}
