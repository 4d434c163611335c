// Stand-in for EaseUI (com.hyphenate.easeui), the UI kit of the Easemob cloud that cannot be reached here.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /**
     * This does nothing here, while EaseUI.init also initialises the chat SDK with these options.
     */
    public void init(Context context, EMOptions options) {
    }
}
