// Stand-in for the Hyphenate/Easemob SDK (com.hyphenate), a chat and call cloud that cannot be reached here.
package com.hyphenate.chat;

public class EMOptions {

    /** The stand-in logs in only when asked (the app passes false), so this has no effect. */
    public void setAutoLogin(boolean autoLogin) {
    }
}
