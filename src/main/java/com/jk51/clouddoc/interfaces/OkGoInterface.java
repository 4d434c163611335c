/*
 * Callback contract for an HTTP call: success body, failure throwable, or cached text.
 */
package com.jk51.clouddoc.interfaces;

import okhttp3.Call;
import okhttp3.Response;

public interface OkGoInterface {
    void onSuccess(String body, Call call, Response response);

    void onError(Throwable ex);

    void onCacheSuccess(String cacheInfo);
}
