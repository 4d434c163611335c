// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: a POST sent through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Unlike OkGo's PostRequest, this stub has no headers(), cacheMode(), retryCount() or synchronous
 * execute(), so the only headers sent are OkGo's common headers, added in newCall().
 */
public class PostRequest<T> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final HttpParams params = new HttpParams();
    private String json;
    private boolean multipart;
    private Object tag;
    private Converter<T> converter;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> params(HttpParams httpParams) {
        params.put(httpParams);
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Sets the converter used by adapt(); it must give a body of type T. */
    @SuppressWarnings("unchecked")
    public PostRequest<T> converter(Converter<?> converter) {
        this.converter = (Converter<T>) converter;
        return this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** Sends the request in the background; the callback runs on the main thread. */
    public void execute(final Callback<T> callback) {
        // OkGo also calls the callback's onStart before sending and onFinish after onSuccess or
        // onError; this stub calls only onSuccess or onError.
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                deliver(callback, Response.<T>error(e, call, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                if (call.isCanceled()) {
                    rawResponse.close();
                    return;
                }
                deliver(callback, toResponse(call, rawResponse, callback));
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }

    /**
     * Reads a raw response: HTTP 404 or 5xx gives an error, otherwise the converter gives the body
     * (an exception it throws gives an error). The raw response is closed afterwards.
     */
    public Response<T> toResponse(Call call, okhttp3.Response rawResponse, Converter<T> bodyConverter) {
        try {
            int code = rawResponse.code();
            if (code == 404 || code >= 500) {
                // OkGo reports a 404 or 5xx response with its own HttpException; this stub uses a
                // plain IOException, so a check for HttpException never matches.
                return Response.error(new IOException("HTTP " + code + " " + rawResponse.message()),
                        call, rawResponse);
            }
            return Response.success(bodyConverter.convertResponse(rawResponse), call, rawResponse);
        } catch (Throwable t) {
            return Response.error(t, call, rawResponse);
        } finally {
            rawResponse.close();
        }
    }

    /** A new OkHttp call for this request on OkGo's client. */
    public Call newCall() {
        Request.Builder builder = new Request.Builder().url(url).post(body());
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (multipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    builder.addFormDataPart(e.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File file : e.getValue()) {
                    String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    builder.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                builder.add(e.getKey(), value);
            }
        }
        return builder.build();
    }
}
