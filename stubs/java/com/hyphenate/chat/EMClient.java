// Stand-in for the Hyphenate/Easemob SDK (com.hyphenate), a chat and call cloud that cannot be reached here:
// login and logout succeed locally; calls run through a local call manager without media.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final EMCallManager callManager = new EMCallManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * This does nothing here, whereas EMClient.init sets up the SDK with these options and must
     * run before the other calls.
     */
    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    /**
     * This always reports success on the main thread without checking the name or password, while
     * EMClient.login signs in with the server and calls onError when that fails.
     */
    public void login(String username, String password, final EMCallBack callback) {
        succeed(callback);
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        succeed(callback);
    }

    public EMCallManager callManager() {
        return callManager;
    }

    private void succeed(final EMCallBack callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
