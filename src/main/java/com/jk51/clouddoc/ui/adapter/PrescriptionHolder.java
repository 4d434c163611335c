/*
 * Binds a card-style message in the item_chat_chufang row. The row shows a timestamp, a
 * circle-cropped avatar, a status badge, a diagnosis line, a second line of text and a send-state
 * indicator. The card is filled only when the message carries a recipe flow; otherwise the card
 * views are explicitly reset. That makes it the one card holder that clears a reused row. A card
 * tap goes to onPrescriptionClick. Avatar and retry taps go to the same listener callbacks as the
 * other rows, with the position resolved when tapped.
 */
package com.jk51.clouddoc.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.bean.MessageInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PrescriptionHolder extends BaseViewHolder {

    TextView dateText;
    ImageView avatar;
    ImageView statusIcon;
    TextView nameText;
    TextView addressText;
    LinearLayout contentLayout;
    ImageView failIcon;
    ProgressBar progress;

    /**
     * Assigned once in the constructor from the adapter; later changes on the adapter do not reach
     * this holder.
     */
    private MessageAdapter.ChatActionListener listener;

    /**
     * The constructor looks up the views after the base class has built the row from the
     * item_chat_chufang layout.
     */
    public PrescriptionHolder(ViewGroup parent, MessageAdapter.ChatActionListener listener) {
        super(parent, R.layout.item_chat_chufang);
        this.listener = listener;
        initView();
    }

    private void initView() {
        dateText = (TextView) $(R.id.chat_item_date);
        avatar = (ImageView) $(R.id.chat_item_header);
        failIcon = (ImageView) $(R.id.chat_item_fail);
        progress = (ProgressBar) $(R.id.chat_item_progress);
        statusIcon = (ImageView) $(R.id.mIcon);
        nameText = (TextView) $(R.id.mName);
        addressText = (TextView) $(R.id.mAddress);
        contentLayout = (LinearLayout) $(R.id.chat_item_layout_content);


    }

    public void bindMessage(final MessageInfo message) {

        // A missing time is shown as empty text.
        dateText.setText(message.getTime() != null ? message.getTime() : "");
        // A null or empty header falls back to the placeholder drawable. Both paths circle-crop.
        if (TextUtils.isEmpty(message.getHeader())) {
            Glide.with(getContext()).load((Object) R.drawable.doctor_no_more).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(avatar);
        } else {
            Glide.with(getContext()).load(message.getHeader()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(avatar);
        }

        // The data position is fetched on tap, so it stays correct if the row has moved since
        // binding.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAvatarClick(getDataPosition());

            }
        });

        // The card text, status icon and card click are bound only when the message has a recipe
        // flow. Otherwise those views are cleared.
        if (!TextUtils.isEmpty(message.getRecipeFlow())) {

            // An empty or null state shows the same icon as the first named state below, rather
            // than hiding the badge. This holder never changes the badge's visibility.
            if (TextUtils.isEmpty(message.getState())) {
                statusIcon.setImageResource(R.drawable.icon_daishenfang);
            } else {

                // Eleven known labels each map to a drawable. A label outside that set leaves the
                // badge showing whatever image it already had.
                switch (message.getState()) {
                    case "待审方":
                        statusIcon.setImageResource(R.drawable.icon_daishenfang);
                        break;
                    case "审方不通过":
                        statusIcon.setImageResource(R.drawable.icon_no_pass);
                        break;
                    case "审方通过":
                        statusIcon.setImageResource(R.drawable.icon_pass);
                        break;
                    case "待支付":
                        statusIcon.setImageResource(R.drawable.icon_weijiaofei);
                        break;
                    case "已支付":
                        statusIcon.setImageResource(R.drawable.icon_yijiaofei);
                        break;
                    case "已发药":
                        statusIcon.setImageResource(R.drawable.icon_yifayao);
                        break;
                    case "已取药":
                        statusIcon.setImageResource(R.drawable.icon_yiquyao);
                        break;
                    case "退费中":
                        statusIcon.setImageResource(R.drawable.icon_tuifeizhong);
                        break;
                    case "已退费":
                        statusIcon.setImageResource(R.drawable.icon_yituifei);
                        break;
                    case "已作废":
                        statusIcon.setImageResource(R.drawable.icon_yizuofei);
                        break;
                    case "线下支付":
                        statusIcon.setImageResource(R.drawable.icon_xianxiapay);
                        break;
                }

            }

            // The first card line falls back to a fixed placeholder text when getJbzd is null or
            // empty, so it is never blank on a filled card.
            nameText.setText(TextUtils.isEmpty(message.getJbzd()) ? "暂无诊断信息" : message.getJbzd());
            // The second line is bound straight from getYpmc. A null value gives empty text.
            addressText.setText(message.getYpmc());


            // The listener is reattached on every bind and reads the position at click time.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPrescriptionClick(getDataPosition());

                }
            });


        } else {
            // Passing null removes the badge image, so a reused row does not keep a badge from its
            // earlier message.
            statusIcon.setImageDrawable(null);
            nameText.setText("");
            addressText.setText("");
            // Removing the listener stops a row without a recipe flow from opening a card.
            contentLayout.setOnClickListener(null);
        }


        // Applied to every message, with or without a recipe flow. Send-state values other than
        // the three handled ones leave the spinner and retry icon unchanged.
        switch (message.getSendState()) {

            case 3: // sending

                progress.setVisibility(View.VISIBLE);
                failIcon.setVisibility(View.GONE);

                break;
            case 5: // sent

                progress.setVisibility(View.GONE);
                failIcon.setVisibility(View.GONE);

                break;
            case 4: // failed

                progress.setVisibility(View.GONE);
                failIcon.setVisibility(View.VISIBLE);

                // The retry listener is attached only in the failed state. The icon is hidden
                // otherwise, so a leftover listener is unreachable.
                failIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onResendClick(getDataPosition());

                    }
                });

                break;
        }


    }


    /**
     * Called by the base adapter on bind. The item must be a MessageInfo.
     */
    @Override
    public void setData(Object data) {
        bindMessage((MessageInfo) data);

    }
}
