// Stand-in for the Hyphenate/Easemob SDK (com.hyphenate), a chat and call cloud that cannot be reached here:
// a local call manager without media. An outgoing call goes CONNECTING, then CONNECTED, then ACCEPTED (the
// other side answers after a moment); answering an incoming call goes ACCEPTED; ending or rejecting goes
// DISCONNECTED. Each call is a session with its own id. The app calls it on the main thread, whose clock times
// the states; as from the SDK, they arrive on a thread of the call manager's own.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class EMCallManager {

    private static final String INCOMING_CALL_ACTION = "com.hyphenate.chat.action.INCOMING_CALL";
    /** How long the callee of an outgoing call takes to connect and to answer. */
    private static final long CONNECT_DELAY_MS = 300;
    private static final long ANSWER_DELAY_MS = 2000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Executor callThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "EMCallManager");
        thread.setDaemon(true);
        return thread;
    });
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    /** Numbers the calls; a state posted for an older call is dropped. */
    private volatile int currentCall;
    private volatile EMCallSession session;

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

    /** The session of the call in progress, or null when there is none. */
    public EMCallSession getCurrentCallSession() {
        return session;
    }

    public void makeVideoCall(String username) {
        int call = ++currentCall;
        session = new EMCallSession(newCallId());
        post(call, EMCallStateChangeListener.CallState.CONNECTING, 0);
        post(call, EMCallStateChangeListener.CallState.CONNECTED, CONNECT_DELAY_MS);
        post(call, EMCallStateChangeListener.CallState.ACCEPTED, ANSWER_DELAY_MS);
    }

    /** Answers the incoming call. */
    public void answerCall() {
        int call = ++currentCall;
        if (session == null) {
            session = new EMCallSession(newCallId());
        }
        post(call, EMCallStateChangeListener.CallState.ACCEPTED, 0);
    }

    public void rejectCall() {
        endCall();
    }

    public void endCall() {
        session = null;
        post(++currentCall, EMCallStateChangeListener.CallState.DISCONNECTED, 0);
    }

    private static String newCallId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private void post(final int call, final EMCallStateChangeListener.CallState state, long delayMs) {
        main.postDelayed(() -> callThread.execute(new Runnable() {
            @Override
            public void run() {
                if (call != currentCall) {
                    return;
                }
                for (EMCallStateChangeListener listener : listeners) {
                    listener.onCallStateChanged(state);
                }
            }
        }), delayMs);
    }
}
