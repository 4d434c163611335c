// Stand-in for the Hyphenate/Easemob SDK (com.hyphenate), a chat and call cloud that cannot be reached here:
// one call, with the id the service gives it and the other party's name.
package com.hyphenate.chat;

public class EMCallSession {

    private final String callId;
    private final String remoteName;

    EMCallSession(String callId, String remoteName) {
        this.callId = callId;
        this.remoteName = remoteName;
    }

    public String getCallId() {
        return callId;
    }

    public String getRemoteName() {
        return remoteName;
    }
}
