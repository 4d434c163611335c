// Stand-in for the Hyphenate/Easemob SDK (com.hyphenate), a chat and call cloud that cannot be reached here:
// a local call manager without media. An outgoing call goes CONNECTING, CONNECTED, ACCEPTED (the other
// side answers at once); answering goes ACCEPTED; ending goes DISCONNECTED. States arrive on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {

    private static final String INCOMING_CALL_ACTION = "com.hyphenate.chat.action.INCOMING_CALL";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    /** Numbers the calls; a state posted for an older call is dropped. */
    private int currentCall;

    EMCallManager() {
    }

    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public synchronized void makeVideoCall(String username) {
        int call = ++currentCall;
        post(call, EMCallStateChangeListener.CallState.CONNECTING);
        post(call, EMCallStateChangeListener.CallState.CONNECTED);
        post(call, EMCallStateChangeListener.CallState.ACCEPTED);
    }

    public synchronized void answerCall() {
        post(++currentCall, EMCallStateChangeListener.CallState.ACCEPTED);
    }

    public synchronized void endCall() {
        post(++currentCall, EMCallStateChangeListener.CallState.DISCONNECTED);
    }

    private void post(final int call, final EMCallStateChangeListener.CallState state) {
        main.post(new Runnable() {
            @Override
            public void run() {
                synchronized (EMCallManager.this) {
                    if (call != currentCall) {
                        return;
                    }
                }
                for (EMCallStateChangeListener listener : listeners) {
                    listener.onCallStateChanged(state);
                }
            }
        });
    }
}
