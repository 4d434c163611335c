/*
 * Wraps each backend call as an RxJava Observable. Each request is built with OkGo, its body is
 * checked by ResponseConverter, and the result is adapted so that subscribers receive the whole
 * OkGo Response. Every method repeats this chain; only the path and the way parameters are sent
 * change. A body the converter rejects reaches subscribers as an error.
 */
package com.jk51.clouddoc.api;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;

public class ServerApi {
    /**
     * Unlike the other calls, this one sends HttpParams as request parameters rather than as a
     * JSON body.
     */
    public static Observable<Response<String>> register(HttpParams params) {
        return OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/api/register")
                .params(params)
                .converter(new ResponseConverter())
                .adapt(new ObservableResponse<>());
    }

    /**
     * paramsString is posted verbatim as a JSON body, so the caller must build valid JSON; nothing
     * here checks it.
     */
    public static Observable<Response<String>> login(String paramsString) {
        return OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/login")
                .upJson(paramsString)
                .converter(new ResponseConverter())
                .adapt(new ObservableResponse<>());
    }

    public static Observable<Response<String>> updateMobilePhone(String paramsString) {
        return OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/updateMobilePhone")
                .upJson(paramsString)
                .converter(new ResponseConverter())
                .adapt(new ObservableResponse<>());
    }

    /**
     * This uses the same chain as login; only the endpoint path differs.
     */
    public static Observable<Response<String>> selectDiagnosisList(String paramsString) {
        return OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/selectDiagnosisList")
                .upJson(paramsString)
                .converter(new ResponseConverter())
                .adapt(new ObservableResponse<>());
    }

    public static Observable<Response<String>> selectDrugItemList(String paramsString) {
        return OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/selectDrugItemList")
                .upJson(paramsString)
                .converter(new ResponseConverter())
                .adapt(new ObservableResponse<>());
    }

    public static Observable<Response<String>> searchOnlineVisit(String paramsString) {
        return OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchOnlineVisit")
                .upJson(paramsString)
                .converter(new ResponseConverter())
                .adapt(new ObservableResponse<>());
    }
}
