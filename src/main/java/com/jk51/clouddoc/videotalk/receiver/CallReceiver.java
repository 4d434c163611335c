/*
 * Turns an incoming-call broadcast into a started VideoCallActivity. It passes the caller as
 * "username" with isComingCall true, the two extras that activity reads.
 */
package com.jk51.clouddoc.videotalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jk51.clouddoc.videotalk.activity.VideoCallActivity;

/**
 * Receives the call manager's incoming-call broadcast and opens the call screen for the caller
 * (extra "from") when the call (extra "type") is a video call; the app has no voice-call screen.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        // A missing type extra is null and also returns here.
        if (!"video".equals(type)) {
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
        context.startActivity(new Intent(context, VideoCallActivity.class)
                .putExtra("username", from)
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
