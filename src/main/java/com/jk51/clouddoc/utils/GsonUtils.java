/*
 * One shared Gson instance serves both directions and keeps no state between calls.
 */
package com.jk51.clouddoc.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Returns null instead of throwing when the text is not JSON of the given shape.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
