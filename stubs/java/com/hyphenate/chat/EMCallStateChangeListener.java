// Stand-in for the Hyphenate/Easemob SDK (com.hyphenate), a chat and call cloud that cannot be reached here.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {

    /**
     * There are only four states here, while the SDK's CallState also has others, such as
     * NETWORK_UNSTABLE.
     */
    enum CallState {
        CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED
    }

    void onCallStateChanged(CallState callState);
}
