/*
 * Binds one message sent by the local user into the item_chat_send row. The row shows a timestamp,
 * a circle-cropped avatar and at most one body, picked in priority order: text content, then image
 * URL, then voice file path. A send-state indicator is added last. The body logic is the same as
 * in AcceptMessageHolder. This holder adds the send-state switch: a spinner while sending, nothing
 * once sent, and a tappable retry icon on failure that calls onResendClick. All taps go to the
 * adapter's shared listener, and each callback reads the row's data position when tapped.
 */
package com.jk51.clouddoc.ui.adapter;

import android.os.Handler;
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
import com.jk51.clouddoc.ui.widget.BubbleImageView;
import com.jk51.clouddoc.ui.widget.GifTextView;
import com.jk51.clouddoc.utils.Utils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SendMessageHolder extends BaseViewHolder {


    TextView dateText;
    ImageView avatar;
    GifTextView contentText;
    BubbleImageView contentImage;
    ImageView failIcon;
    ProgressBar progress;
    ImageView voiceImage;
    LinearLayout contentLayout;
    TextView voiceTimeText;
    /**
     * Taken from the adapter when the holder is built. If setListener has not been called yet,
     * this stays null for the holder's lifetime.
     */
    private MessageAdapter.ChatActionListener listener;
    /**
     * The adapter's shared Handler, handed to the text view when span text is set.
     */
    private Handler handler;

    /**
     * initView follows the super call so the lookups run against the row built from
     * item_chat_send.
     */
    public SendMessageHolder(ViewGroup parent, MessageAdapter.ChatActionListener listener, Handler handler) {
        super(parent, R.layout.item_chat_send);
        this.listener = listener;
        this.handler = handler;
        initView();

    }

    private void initView() {
        dateText = (TextView) $(R.id.chat_item_date);
        avatar = (ImageView) $(R.id.chat_item_header);
        contentText = (GifTextView) $(R.id.chat_item_content_text);
        contentImage = (BubbleImageView) $(R.id.chat_item_content_image);
        failIcon = (ImageView) $(R.id.chat_item_fail);
        progress = (ProgressBar) $(R.id.chat_item_progress);
        voiceImage = (ImageView) $(R.id.chat_item_voice);
        contentLayout = (LinearLayout) $(R.id.chat_item_layout_content);
        voiceTimeText = (TextView) $(R.id.chat_item_voice_time);

    }


    /**
     * 设置数据
     *
     * @param message
     */
    public void bindMessage(final MessageInfo message) {

        // A missing time is shown as empty text.
        dateText.setText(message.getTime() != null ? message.getTime() : "");
        // A null or empty header URL uses the placeholder drawable. Both branches circle-crop.
        if (TextUtils.isEmpty(message.getHeader())) {
            Glide.with(getContext()).load((Object) R.drawable.doctor_no_more).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(avatar);
        } else {
            Glide.with(getContext()).load(message.getHeader()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(avatar);
        }

        // Reattached on every bind. The position is resolved on tap, so a moved row still reports
        // its current index.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAvatarClick(getDataPosition());

            }
        });
        // Text takes priority: a message with content and an image URL shows only the text.
        if (message.getContent() != null) {
            contentText.setSpanText(handler, message.getContent(), true);
            // Clears a voice listener left from an earlier binding, so tapping a text bubble does
            // not trigger playback.
            contentLayout.setOnClickListener(null);
            voiceImage.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            voiceTimeText.setVisibility(View.GONE);
            contentImage.setVisibility(View.GONE);

        } else if (message.getImageUrl() != null) {

            // Every voice and text view is hidden before the image is shown, so a reused row
            // switching to an image leaves no stale bubble.
            voiceImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            voiceTimeText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            contentImage.setVisibility(View.VISIBLE);

            Glide.with(getContext())
                    .load(message.getImageUrl())
                    .into(contentImage);

            // The listener gets the image view itself along with the position.
            contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onImageClick(contentImage, getDataPosition());

                }
            });

        } else if (message.getFilepath() != null) {

            // The voice body reuses the content layout as the tappable bar, with the voice icon
            // and duration label.
            voiceImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            voiceTimeText.setVisibility(View.VISIBLE);
            contentImage.setVisibility(View.GONE);

            // The stored voice time is converted with Long.valueOf before Utils.formatTime turns
            // it into the label text.
            voiceTimeText.setText(Utils.formatTime(Long.valueOf(message.getVoiceTime())));

            // A tap on the bar passes the voice icon view and the current data position to
            // onVoiceClick.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onVoiceClick(voiceImage, getDataPosition());

                }
            });

        }

        // Runs after the body is chosen, for every message. Values other than the three handled
        // cases leave the spinner and retry icon as they were.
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

                // Only the failed state installs the retry listener. The icon is hidden in the
                // other handled states, so an older listener cannot be tapped.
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
     * The base adapter calls this on bind. The cast requires a MessageInfo item.
     */
    @Override
    public void setData(Object data) {
        bindMessage((MessageInfo) data);

    }
}
