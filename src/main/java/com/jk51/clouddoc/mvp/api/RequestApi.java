/*
 * Thin static layer the presenters call for network requests: each method hands its argument
 * unchanged to one ServerApi method and returns that observable of the raw string response,
 * leaving subscribing, threading and parsing to the caller.
 */
package com.jk51.clouddoc.mvp.api;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

import com.jk51.clouddoc.api.ServerApi;

public class RequestApi {

    /**
     * 注册
     */
    public static Observable<Response<String>> register(HttpParams params) {
        return ServerApi.register(params);
    }

    /**
     * 登录
     */
    public static Observable<Response<String>> login(String loginBean) {
        return ServerApi.login(loginBean);
    }

    /**
     * 修改密码
     */
    public static Observable<Response<String>> resetPassword(String map) {
        return ServerApi.updateMobilePhone(map);
    }

    public static Observable<Response<String>> sendVerifyCode(String paramsMap) {
        return ServerApi.selectDiagnosisList(paramsMap);
    }

    public static Observable<Response<String>> checkUserName(String username) {
        return ServerApi.selectDrugItemList(username);
    }

    public static Observable<Response<String>> logout(String string) {
        return ServerApi.searchOnlineVisit(string);
    }
}
