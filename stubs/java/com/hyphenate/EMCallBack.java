// Stand-in for the Hyphenate/Easemob SDK (com.hyphenate), a chat and call cloud that cannot be reached here.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
