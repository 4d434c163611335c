/*
 * Sends form POST requests through OkGo and passes each reply to an OkGoInterface callback. Every
 * request is tagged with the application instance. convertResponse reads the raw body as a string
 * and returns it only when SUCCESS_CODE finds an rspCode of 100. Any other body is thrown as an
 * exception so that the caller's onError gets it instead. onError then shows a toast with the
 * server's rspMsg, or a generic network-failure message when there is none. The two overloads
 * differ only in sending HttpParams and in logging.
 */
package com.jk51.clouddoc.utils;

import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.bean.ErrorsBean;
import com.jk51.clouddoc.interfaces.OkGoInterface;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.regex.Pattern;

import okhttp3.Call;

public class OkGoUtils {

    /**
     * Accepts 100 with or without quotes and followed by a comma or closing brace. For example
     * "rspCode":"100", and "rspCode": 100} both match. "rspCode":"1000" and "rspCode":"200" do not
     * match.
     */
    private static final Pattern SUCCESS_CODE = Pattern.compile("\"rspCode\"\\s*:\\s*\"?100\"?\\s*[,}]");

    /**
     * Uses find rather than matches, so an rspCode of 100 anywhere in the body counts, even inside
     * a nested object.
     */
    private static boolean isSuccess(String body) {
        return SUCCESS_CODE.matcher(body).find();
    }


    /**
     * POST without parameters. The caller's onSuccess only sees bodies whose rspCode is 100. Any
     * other body reaches the caller's onError as the exception message.
     */
    public static void post(String url, final OkGoInterface okgoInterface) {
        // Tagging with the application object puts every request from this class under one tag, so
        // they can be cancelled together.
        OkGo.<String>post(url)
                .tag(BaseApplication.getInstance())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Call rawCall = response.getRawCall();
                        okhttp3.Response rawResponse = response.getRawResponse();
                        // This only runs for bodies that convertResponse returned, which means
                        // bodies that passed isSuccess. A null body is dropped without any
                        // callback.
                        if (body != null) {
                            okgoInterface.onSuccess(body, rawCall, rawResponse);
                        }
                    }
                    @Override
                    public String convertResponse(okhttp3.Response response) throws Exception {
                        // Reads and consumes the whole body here, on the request thread. Later
                        // callbacks only see the string returned below.
                        String body = response.body().string();
                        if (body != null) {
                            // a body without the success code is passed on to onError
                            if (isSuccess(body)) {
                                return body;
                            } else {
                                // The full response text becomes the exception message. onError
                                // relies on this to recover rspMsg from the JSON.
                                throw new Exception(body);
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Only reached when OkGo serves a cached copy. The caller gets just the
                        // body, with no call or response objects.
                        super.onCacheSuccess(response);
                        String body = response.body();
                        if (body != null) {
                            okgoInterface.onCacheSuccess(body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Throwable exception = response.getException();
                        // The caller is told first, and the toast is shown after that, on every
                        // error path.
                        okgoInterface.onError(exception);
                        String message = exception.getMessage();
                        if(message!=null){
                            // A message containing rspCode is taken to be the server JSON thrown
                            // from convertResponse, so it is parsed into ErrorsBean. Any other
                            // failure, such as a timeout, falls through to the generic toast.
                            if (message.contains("rspCode")) {
                                ErrorsBean errorsBean = GsonUtils.fromJson(exception.getMessage(), ErrorsBean.class);
                                LogUtils.showLongToast(errorsBean.getRspMsg());
                                return;
                            }
                        }
                        // The toast reads: network connection failed, please retry.
                        LogUtils.showLongToast("网络连接失败,请重试!");
                    }
                });
    }

    /**
     * Same flow as the overload above, but it sends params as form fields and logs each accepted
     * body.
     */
    public static void post(String url, HttpParams params, final OkGoInterface okgoInterface) {
        OkGo.<String>post(url)
                .tag(BaseApplication.getInstance())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Call rawCall = response.getRawCall();
                        okhttp3.Response rawResponse = response.getRawResponse();
                        if (body != null) {
                            LogUtils.log("OkGoUtils", body, 1);
                            okgoInterface.onSuccess(body, rawCall, rawResponse);
                        }
                    }
                    @Override
                    public String convertResponse(okhttp3.Response response) throws Exception {
                        String body = response.body().string();
                        if (body != null) {
                            // a body without the success code is passed on to onError
                            if (isSuccess(body)) {
                                return body;
                            } else {
                                throw new Exception(body);
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        String body = response.body();
                        if (body != null) {
                            okgoInterface.onCacheSuccess(body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Throwable exception = response.getException();
                        okgoInterface.onError(exception);
                        String message = exception.getMessage();
                        if(message!=null){
                            if (message.contains("rspCode")) {
                                ErrorsBean errorsBean = GsonUtils.fromJson(exception.getMessage(), ErrorsBean.class);
                                // The rspMsg toast is shown before the null check. When rspMsg is
                                // null, the code falls through, so the generic network-failure
                                // toast is shown as well.
                                String rspMsg = errorsBean.getRspMsg();
                                LogUtils.showLongToast(rspMsg);
                                if(rspMsg!=null){
                                    LogUtils.log("rspCode", rspMsg, 1);
                                    return;
                                }
                            }
                        }
                        LogUtils.showLongToast("网络连接失败,请重试!");
                    }
                });
    }
}
