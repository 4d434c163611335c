// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's HTTP side: file upload, the history of the messages {@link ChatServer} stores and the
 * chat-account set-up.
 * The upload and history replies use code/msg, as the app's chat beans read them.
 */
final class ChatApi {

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

    /**
     * Opens the user's account on the chat service (userId and password are the userFlow); the
     * service is a stand-in in the app, so only the user is checked.
     */
    private JsonObject initEasemob(Req r) {
        if (store.user(r.str("userId")) == null) {
            return Json.fail("用户不存在");
        }
        return Json.ok("初始化成功");
    }
}
