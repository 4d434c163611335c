// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the cache mode (no cache is kept).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
