// Stand-in for the Hyphenate/Easemob SDK (com.hyphenate), a chat and call cloud that cannot be reached here:
// one call, with the id the service gives it.
package com.hyphenate.chat;

public class EMCallSession {

    private final String callId;

    EMCallSession(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }
}
