/*
 * Binds a card-style message in the item_chat_jianyan row. The row shows a timestamp, an avatar, a
 * fixed title and label, the project and hospital names, a payment-status badge and a send-state
 * indicator. CheckReportHolder uses the same layout. Only the fixed title and label text and the
 * callback fired by a card tap (onExamClick here) differ between the two. Card fields are filled
 * only when the message has a project name. The send-state switch afterwards runs for every
 * message.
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

public class CheckListHolder extends BaseViewHolder {

    TextView dateText;
    ImageView avatar;
    ImageView statusIcon;
    TextView keyNameText;
    TextView titleText;
    TextView nameText;
    TextView addressText;
    LinearLayout contentLayout;
    ImageView failIcon;
    ProgressBar progress;

    /**
     * Taken from the adapter when the holder is built; later setListener calls on the adapter do
     * not reach this field.
     */
    private MessageAdapter.ChatActionListener listener;

    /**
     * The constructor looks up the views right after the base class is built from the shared card
     * layout.
     */
    public CheckListHolder(ViewGroup parent, MessageAdapter.ChatActionListener listener) {
        super(parent, R.layout.item_chat_jianyan);
        this.listener = listener;
        initView();
    }

    private void initView() {
        dateText = (TextView) $(R.id.chat_item_date);
        avatar = (ImageView) $(R.id.chat_item_header);
        failIcon = (ImageView) $(R.id.chat_item_fail);
        progress = (ProgressBar) $(R.id.chat_item_progress);
        statusIcon = (ImageView) $(R.id.mIcon);
        keyNameText = (TextView) $(R.id.mKeyName);
        titleText = (TextView) $(R.id.mTitle);
        nameText = (TextView) $(R.id.mName);
        addressText = (TextView) $(R.id.mAddress);
        contentLayout = (LinearLayout) $(R.id.chat_item_layout_content);

    }

    public void bindMessage(final MessageInfo message) {

        // A missing time is shown as empty text.
        dateText.setText(message.getTime() != null ? message.getTime() : "");
        // A null or empty header falls back to the placeholder drawable. Both paths circle-crop
        // the image.
        if (TextUtils.isEmpty(message.getHeader())) {
            Glide.with(getContext()).load((Object) R.drawable.doctor_no_more).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(avatar);
        } else {
            Glide.with(getContext()).load(message.getHeader()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(avatar);
        }

        // The position is read at click time, so taps on a row that has moved report its current
        // data index.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAvatarClick(getDataPosition());

            }
        });

        // Without a project name nothing inside the card is rebound. A reused row therefore keeps
        // its earlier text, badge and click handler.
        if (message.getProjectName() != null) {
            titleText.setText("检查单");
            keyNameText.setText("检查项目：");

            // A non-empty state shows the badge. Each of the six known labels picks its own
            // drawable. A state matching none of them leaves whatever image the badge already had,
            // while still making it visible.
            if (!TextUtils.isEmpty(message.getState())) {
                statusIcon.setVisibility(View.VISIBLE);
                switch (message.getState()) {
                    case "待支付":
                        statusIcon.setImageResource(R.drawable.icon_weijiaofei);
                        break;
                    case "已支付":
                        statusIcon.setImageResource(R.drawable.icon_yijiaofei);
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
            } else {
                // An empty or null state hides the badge entirely, rather than showing a stale
                // icon.
                statusIcon.setVisibility(View.GONE);

            }


            nameText.setText(message.getProjectName());
            // The hospital name goes in the second line. A null value gives empty text.
            addressText.setText(message.getHosName());


            // A card tap is routed to onExamClick. The sibling report holder sends the same tap to
            // onLabTestClick instead.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onExamClick(getDataPosition());

                }
            });


        }


        // Runs whether or not the card was filled. A send state other than the three handled
        // values leaves the progress and retry views as they were.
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

                // Only the failed state installs the retry listener, and the position is resolved
                // when tapped. The icon is hidden in the other handled states, so a listener left
                // over from an earlier binding cannot be reached.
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
     * The base adapter calls this on bind. Items must be MessageInfo instances or the cast fails.
     */
    @Override
    public void setData(Object data) {
        bindMessage((MessageInfo) data);
    }
}
