/*
 * Parses the push extras into one PushMsgBean, then takes exactly one of two paths. If the chat is
 * on top, the whole bean goes to it in a single EventBus post. Otherwise each field is copied into
 * a named extra and the chat is started. The check on which activity is on top picks the path, so
 * one push never both posts and starts.
 */
package com.jk51.clouddoc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jk51.clouddoc.bean.PushMsgBean;
import com.jk51.clouddoc.event.PushMessageHolder;
import com.jk51.clouddoc.ui.activity.CommonChatActivity;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.GsonUtils;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives JPush's broadcast when the doctor opens a consultation push. The push's custom fields
 * (JPushInterface.EXTRA_EXTRA, JSON) carry the chat's keys. While the chat is on top it switches
 * to this consultation (PushMessageHolder "push"); otherwise the chat opens for it.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // GsonUtils.fromJson turns the extras' JSON text into the bean that both branches read.
        PushMsgBean push = GsonUtils.fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), PushMsgBean.class);
        if (DataUtil.isActivityTop(CommonChatActivity.class, context)) {
            EventBus.getDefault().post(new PushMessageHolder("push", push));
        } else {
            Intent chat = new Intent(context, CommonChatActivity.class);
            // Each push field is copied under a fixed key name. These names are the contract with
            // the started activity, so they must stay in step with what it reads.
            chat.putExtra("type", "wenzhen");
            chat.putExtra("reservcode", push.getReservcode());
            chat.putExtra("schcode", push.getSchcode());
            chat.putExtra("patientFlow", push.getPatientFlow());
            chat.putExtra("patientName", push.getPatientName());
            chat.putExtra("patientId", push.getPatientId());
            chat.putExtra("visitTimes", push.getVisitTimes());
            chat.putExtra("patientIdnum", push.getPatientIdnum());
            chat.putExtra("mobile", push.getMobile());
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK. Without the flag, startActivity throws here.
            chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chat);
        }
    }
}
