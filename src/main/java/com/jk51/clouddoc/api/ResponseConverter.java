/*
 * Acts as the OkGo converter for every request in ServerApi; convertResponse simply hands the
 * response to parseResponse.
 */
package com.jk51.clouddoc.api;

import okhttp3.Response;

import com.lzy.okgo.convert.Converter;

/**
 * Returns the response body as a String; a body without "100" is thrown as an Exception.
 */
public class ResponseConverter implements Converter {

    public String parseResponse(Response response) throws Exception{
        // string() reads the whole body into memory at once, and an OkHttp body can be read only
        // once.
        String jsonStr = response.body().string();
        if (jsonStr != null) {
            // This is a plain substring test, so a body such as {"code":1001} also passes.
            if (jsonStr.contains("100")) {
                response.close();
                return jsonStr;
            }else{
                throw new Exception (jsonStr);
            }
        }
        response.close();
        return null;
    }

    @Override
    public Object convertResponse(Response response) throws Exception {
        return parseResponse(response);
    }
}
