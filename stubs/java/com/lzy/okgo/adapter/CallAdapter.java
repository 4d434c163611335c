// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: turns a request into another call form.
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.PostRequest;

public interface CallAdapter<T, R> {

    R adapt(PostRequest<T> request);
}
