// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Reply builders and small JSON helpers shared by the endpoint classes.
 * Success replies carry "rspCode":100; error replies use codes such as 400 and 501 and messages
 * without the text "100", because the app counts any body containing "100" as a success.
 */
final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final int OK = 100;
    static final int FAIL = 400;
    static final int SESSION_INVALID = 501;

    private Json() {
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("rspCode", OK);
        o.addProperty("rspMsg", msg);
        return o;
    }

    static JsonObject ok(String msg, String data) {
        JsonObject o = ok(msg);
        o.addProperty("data", data);
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = ok(msg);
        o.add("data", data);
        return o;
    }

    static JsonObject records(List<JsonObject> list) {
        return records(array(list));
    }

    static JsonObject records(JsonArray list) {
        JsonObject o = ok("查询成功");
        o.add("record", list);
        o.addProperty("total", list.size());
        return o;
    }

    static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("rspCode", code);
        o.addProperty("rspMsg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        return err(FAIL, msg);
    }

    /** The chat endpoints answer with code/msg instead of rspCode/rspMsg. */
    static JsonObject chat(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** The member as text, "" when it is absent or null. */
    static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy, so a reply can be changed without touching the stored row. */
    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = GSON.fromJson(text, JsonElement.class);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
