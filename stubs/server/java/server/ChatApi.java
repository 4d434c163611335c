// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's HTTP side: file upload, the stored history and the chat-account set-up; also the
 * message store that {@link ChatServer} writes every WebSocket message into.
 * The upload and history replies use code/msg, as the app's chat beans read them.
 */
final class ChatApi {

    /** sendUserType of a doctor's message; a patient's is "2". */
    static final String DOCTOR = "1";
    static final String PATIENT = "2";

    private final Store store;

    ChatApi(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.chat("/cloudDoctor/api/uploadChatFile", this::uploadChatFile);
        routes.chat("/cloudDoctor/chat/getChatHistoryMessage", this::getChatHistoryMessage);
        routes.session("/cloudDoctor/chat/initEasemob", this::initEasemob);
    }

    private JsonObject uploadChatFile(Req r) {
        List<Req.Part> parts = r.files("file");
        if (parts.isEmpty()) {
            return Json.chat(Json.FAIL, "文件为空");
        }
        String path = store.putFile("chat", parts.get(0));
        JsonObject d = new JsonObject();
        d.addProperty("src", r.url(path));
        d.addProperty("messageId", Store.newId());
        JsonObject reply = Json.chat(Json.OK, "上传成功");
        reply.add("data", d);
        return reply;
    }

    /** By businessFlow (the reservation), or by doctor, patient and schedule. */
    private JsonObject getChatHistoryMessage(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        String businessFlow = r.str("businessFlow");
        for (JsonObject m : store.table("chatMessages")) {
            boolean match = !businessFlow.isEmpty()
                    ? businessFlow.equals(Json.s(m, "businessFlow"))
                    : Json.s(m, "doctorFlow").equals(r.str("sendUserFlow"))
                    && Json.s(m, "patientFlow").equals(r.str("receiveUserFlow"))
                    && Json.s(m, "scheduleFlow").equals(r.str("scheduleFlow"));
            if (match) {
                rows.add(m);
            }
        }
        rows.sort((a, b) -> Long.compare(a.get("timestamp").getAsLong(), b.get("timestamp").getAsLong()));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject m : rows) {
            if ("1".equals(r.str("updateState"))) {
                m.addProperty("readState", "1");
            }
            JsonObject o = new JsonObject();
            for (String key : new String[]{"messageId", "sendUserType", "avatar", "businessType", "businessFlow", "type",
                "content"}) {
                o.addProperty(key, Json.s(m, key));
            }
            o.addProperty("timestamp", m.get("timestamp").getAsLong());
            data.add(o);
        }
        JsonObject reply = Json.chat(Json.OK, "查询成功");
        reply.add("data", Json.array(data));
        return reply;
    }

    /** Opens the user's account on the chat service (userId and password are the userFlow). */
    private JsonObject initEasemob(Req r) {
        String userId = r.str("userId");
        if (store.user(userId) == null) {
            return Json.fail("用户不存在");
        }
        JsonObject account = store.find("chatAccounts", "userId", userId);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("userId", userId);
            store.table("chatAccounts").add(account);
        }
        account.addProperty("password", r.str("password"));
        return Json.ok("初始化成功");
    }

    // ---- the message store ----------------------------------------------------------------------

    /**
     * Stores one message sent over the WebSocket ({"mine":{…},"to":{…}}) and returns the stored
     * row. A card's content arrives as an object and is kept as JSON text, as the app reads it.
     */
    static JsonObject storeMessage(Store store, String sendUserType, String doctorFlow, String patientFlow,
                                   String schcode, String reservcode, JsonObject frame) {
        JsonObject mine = frame.has("mine") && frame.get("mine").isJsonObject()
                ? frame.getAsJsonObject("mine") : new JsonObject();
        JsonElement content = mine.get("content");
        JsonObject m = new JsonObject();
        String messageId = Json.s(mine, "messageId");
        m.addProperty("messageId", messageId.isEmpty() ? Store.newId() : messageId);
        m.addProperty("sendUserType", sendUserType);
        m.addProperty("doctorFlow", doctorFlow);
        m.addProperty("patientFlow", patientFlow);
        m.addProperty("scheduleFlow", schcode);
        m.addProperty("businessFlow", reservcode);
        m.addProperty("businessType", Json.s(mine, "businessType"));
        m.addProperty("type", Json.s(mine, "type"));
        m.addProperty("content", content == null || content.isJsonNull() ? ""
                : content.isJsonPrimitive() ? content.getAsString() : Json.GSON.toJson(content));
        m.addProperty("avatar", Json.s(mine, "avatar"));
        m.addProperty("name", Json.s(mine, "name"));
        m.addProperty("times", Json.s(mine, "times"));
        m.addProperty("timestamp", mine.has("timestamp") ? mine.get("timestamp").getAsLong() : System.currentTimeMillis());
        m.addProperty("state", "1");
        store.table("chatMessages").add(m);
        return m;
    }
}
