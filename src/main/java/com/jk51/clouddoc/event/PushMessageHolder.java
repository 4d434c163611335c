/*
 * Pairs a string key with a push message bean. Both are set only in the constructor and are read
 * through their getters.
 */
package com.jk51.clouddoc.event;

import com.jk51.clouddoc.bean.PushMsgBean;

public class PushMessageHolder {
    private String key;
    private PushMsgBean message;

    public PushMessageHolder(String key, PushMsgBean message) {
        this.key = key;
        this.message = message;
    }

    public PushMsgBean getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }
}
