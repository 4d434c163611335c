// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import static server.Routes.CD;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The doctor's messages (push logs) and quick-reply sentences. */
final class MessageApi {

    /** msgType → the category label the app switches on. */
    private static final String[][] MESSAGE_TYPES = {{"2", "挂号消息"}, {"4", "问诊消息"}};

    private final Store store;

    MessageApi(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.session(CD + "searchPushLogList", this::searchPushLogList);
        routes.session(CD + "deletePushLog", this::deletePushLog);
        routes.session(CD + "searchReplySentence", this::searchReplySentence);
        routes.session(CD + "updateReplySentence", this::updateReplySentence);
        routes.session(CD + "updateReplyUseMark", this::updateReplyUseMark);
    }

    // ---- push logs -------------------------------------------------------------------------------

    /** Without msgType: one row per category with its newest message; with msgType: its messages. */
    private JsonObject searchPushLogList(Req r) {
        String userFlow = r.str("userFlow");
        String msgType = r.str("msgType");
        List<JsonObject> list = new ArrayList<>();
        if (msgType.isEmpty()) {
            for (String[] type : MESSAGE_TYPES) {
                List<JsonObject> logs = logs(userFlow, type[0]);
                JsonObject o = new JsonObject();
                o.addProperty("msgType", type[1]);
                o.addProperty("latestTime", logs.isEmpty() ? "" : Json.s(logs.get(0), "createTime"));
                o.addProperty("remarks", logs.isEmpty() ? "" : Json.s(logs.get(0), "remarks"));
                list.add(o);
            }
        } else {
            for (JsonObject log : logs(userFlow, msgType)) {
                list.add(logRow(log, r));
            }
        }
        return Json.records(list);
    }

    /** The user's messages of one type, newest first. */
    private List<JsonObject> logs(String userFlow, String msgType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject log : store.where("pushLogs", "userFlow", userFlow)) {
            if (msgType.equals(Json.s(log, "msgType"))) {
                list.add(log);
            }
        }
        list.sort((a, b) -> Json.s(b, "createTime").compareTo(Json.s(a, "createTime")));
        return list;
    }

    /** A message joined with its reservation's current state, as the app's MessageListBean record. */
    private JsonObject logRow(JsonObject log, Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("pushLogFlow", Json.s(log, "pushLogFlow"));
        row.addProperty("remarks", Json.s(log, "remarks"));
        JsonObject v = store.find("reservations", "reservcode", Json.s(log, "reservcode"));
        if (v != null) {
            JsonObject visit = ConsultApi.visitRow(store, v, r);
            for (String key : new String[]{"reservcode", "patientFlow", "patientName", "reservedTime", "visitState",
                "state", "startTime", "endTime"}) {
                row.addProperty(key, Json.s(visit, key));
            }
            row.addProperty("headUrl", visit.has("patient") ? Json.s(visit.getAsJsonObject("patient"), "headUrl") : "");
            row.addProperty("visitDate", Store.dashed(Json.s(visit, "clinicTime")));
            if (visit.has("visitDetermine")) {
                row.add("visitDetermine", visit.get("visitDetermine"));
            }
        }
        return row;
    }

    private JsonObject deletePushLog(Req r) {
        JsonObject log = store.find("pushLogs", "pushLogFlow", r.str("pushLogFlow"));
        if (log == null || !Json.s(log, "userFlow").equals(r.str("userFlow"))) {
            return Json.fail("消息不存在");
        }
        store.table("pushLogs").remove(log);
        return Json.ok("删除成功");
    }

    // ---- quick replies -----------------------------------------------------------------------------

    private JsonObject searchReplySentence(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : store.where("replySentences", "createUserFlow", r.str("userFlow"))) {
            if (!"Y".equals(Json.s(s, "deleteMark"))) {
                list.add(s);
            }
        }
        list.sort((a, b) -> Json.s(a, "createDateTime").compareTo(Json.s(b, "createDateTime")));
        return Json.records(list);
    }

    /** Changes the sentence named by replySentenceFlow, or adds one when it is empty. */
    private JsonObject updateReplySentence(Req r) {
        String title = r.str("title").trim();
        String content = r.str("content").trim();
        if (title.isEmpty() || content.isEmpty()) {
            return Json.fail("回复语名称和内容不能为空");
        }
        String userFlow = r.str("userFlow");
        JsonObject s;
        if (r.str("replySentenceFlow").isEmpty()) {
            s = new JsonObject();
            s.addProperty("replySentenceFlow", Store.newId());
            s.addProperty("createUserFlow", userFlow);
            s.addProperty("createDateTime", Store.now("yyyyMMddHHmmss"));
            s.addProperty("useMark", "Y");
            s.addProperty("deleteMark", "N");
            store.table("replySentences").add(s);
        } else {
            s = store.find("replySentences", "replySentenceFlow", r.str("replySentenceFlow"));
            if (s == null || !Json.s(s, "createUserFlow").equals(userFlow)) {
                return Json.fail("回复语不存在");
            }
        }
        s.addProperty("title", title);
        s.addProperty("content", content);
        JsonObject reply = Json.ok("修改成功");
        reply.addProperty("data", 1);
        return reply;
    }

    private JsonObject updateReplyUseMark(Req r) {
        JsonObject s = store.find("replySentences", "replySentenceFlow", r.str("replySentenceFlow"));
        String useMark = r.str("useMark");
        if (s == null) {
            return Json.fail("回复语不存在");
        }
        if (!useMark.equals("Y") && !useMark.equals("N")) {
            return Json.fail("启用标记无效");
        }
        s.addProperty("useMark", useMark);
        return Json.ok(useMark.equals("Y") ? "启用成功" : "停用成功");
    }
}
