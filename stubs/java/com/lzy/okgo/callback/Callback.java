// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: the result callback of execute().
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

/**
 * Only onSuccess and onError exist here, so no start, finish or progress events are reported,
 * unlike OkGo's Callback, which also has onStart, onFinish and progress methods.
 */
public interface Callback<T> extends Converter<T> {

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
