/*
 * Parses with Gson and copies the result into an OkGo HttpParams.
 */
package com.jk51.clouddoc.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

public class HttpParamsUtils {

    /**
     * Turns a flat JSON object into request parameters, one per entry, each value as text.
     */
    public static HttpParams httpParamsUtils(String json) {
        HttpParams params = new HttpParams();
        // getAsJsonObject throws when the text is not a JSON object, for example an array.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            // For example, {"a":1,"b":"x","c":[1]} gives a=1, b=x and c=[1]. A JSON null is not a
            // primitive, so it becomes the text null.
            params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return params;
    }
}
