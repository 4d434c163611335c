/*
 * errors relies on GsonUtils.fromJson giving null for text that is not JSON. A body that merely
 * contains the word therefore falls back to the body itself.
 */
package com.jk51.clouddoc.utils;

import android.text.TextUtils;

import com.jk51.clouddoc.bean.ErrorsBean;

public class ErrorsUtils {

    private static final String NETWORK_ERROR = "网络连接失败,请重试!";

    /**
     * Turns an error body into the text shown to the user: nothing gives the network message, a
     * JSON reply with rspCode gives its rspMsg, anything else is shown as it is.
     */
    public static String errors(String body) {
        if (TextUtils.isEmpty(body)) {
            return NETWORK_ERROR;
        }
        // For example, {"rspCode":"1","rspMsg":"x"} returns x. The same reply with an empty rspMsg
        // returns the whole body.
        if (body.contains("rspCode")) {
            ErrorsBean errorsBean = GsonUtils.fromJson(body, ErrorsBean.class);
            if (errorsBean != null && !TextUtils.isEmpty(errorsBean.getRspMsg())) {
                return errorsBean.getRspMsg();
            }
        }
        return body;
    }
}
