// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: turns a raw OkHttp response into a body.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
