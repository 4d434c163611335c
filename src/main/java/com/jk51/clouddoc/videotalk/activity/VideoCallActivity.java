package com.jk51.clouddoc.videotalk.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.jk51.clouddoc.event.OrderChatEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Video call screen. Extras: "username" (the other side) and "isComingCall". An outgoing call is
 * made at once; an incoming one waits for 接听 (answer) or 拒绝 (refuse). The call state is shown
 * as text; when the call ends the screen closes. A call that was answered posts
 * OrderChatEvent(username, call id), on which an open chat saves the call record (api/saveVideo).
 */
public class VideoCallActivity extends AppCompatActivity {
    private EMCallManager callManager;
    private TextView stateText;
    private Button answerButton;
    private Button hangupButton;
    private String username;
    private boolean isComingCall;
    /** The id of the answered call; null while no call has been answered. */
    private String confrId;
    private boolean ended;

    private final EMCallStateChangeListener callStateListener = new EMCallStateChangeListener() {
        @Override
        public void onCallStateChanged(final CallState callState) {
            // the call SDK calls from a thread of its own; the screen changes on the UI thread
            runOnUiThread(() -> {
                switch (callState) {
                    case CONNECTING:
                        stateText.setText("正在连接…");
                        break;
                    case CONNECTED:
                        stateText.setText("等待对方接听…");
                        break;
                    case ACCEPTED:
                        answerButton.setVisibility(View.GONE);
                        hangupButton.setText("挂断");
                        stateText.setText("通话中");
                        confrId = callManager.getCurrentCallSession().getCallId();
                        break;
                    case DISCONNECTED:
                        ended = true;
                        stateText.setText("通话已结束");
                        if (confrId != null) {
                            EventBus.getDefault().post(new OrderChatEvent(username, confrId));
                        }
                        finish();
                        break;
                    default:
                        break;
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView nameText = new TextView(this);
        nameText.setTextSize(22);
        nameText.setText(username);
        root.addView(nameText);
        stateText = new TextView(this);
        root.addView(stateText);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        answerButton = new Button(this);
        answerButton.setText("接听");
        buttons.addView(answerButton);
        hangupButton = new Button(this);
        hangupButton.setText(isComingCall ? "拒绝" : "挂断");
        buttons.addView(hangupButton);
        root.addView(buttons);
        setContentView(root);

        callManager = EMClient.getInstance().callManager();
        callManager.addCallStateChangeListener(callStateListener);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callManager.answerCall();
            }
        });
        hangupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isComingCall && confrId == null) {
                    callManager.rejectCall();
                } else {
                    callManager.endCall();
                }
            }
        });
        if (isComingCall) {
            stateText.setText("邀请您进行视频通话");
        } else {
            answerButton.setVisibility(View.GONE);
            stateText.setText("正在呼叫…");
            callManager.makeVideoCall(username);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callManager.removeCallStateChangeListener(callStateListener);
        if (!ended) {
            callManager.endCall();
            // the listener is gone before DISCONNECTED arrives, so an answered call is handed on here
            if (confrId != null) {
                EventBus.getDefault().post(new OrderChatEvent(username, confrId));
            }
        }
    }
}
