package com.jk51.clouddoc.interfaces;

import b.ac;
import b.e;

public interface OkGoInterface {
    void onSuccess(String body, e call, ac response);

    void onError(Throwable ex);

    void onCacheSuccess(String cacheInfo);
}
