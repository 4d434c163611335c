// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import static server.Routes.CD;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Today's consultations (the reservations), accepting and finishing them, reminders, visit-time
 * slots and "my patients".
 * A reservation's visitState: "0" not reported, "1" reported and waiting, "2" follow-up waiting,
 * "3" in consultation, "4" finished, "5" waiting for the doctor to choose the visit time;
 * state "0" marks a withdrawn (refunded) reservation.
 */
final class ConsultApi {

    private static final List<String> WAITING = Arrays.asList("1", "2");
    private static final List<String> ACCEPTED = Arrays.asList("3", "4");

    private final Store store;

    ConsultApi(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.session(CD + "searchOnlineVisit", this::searchOnlineVisit);
        routes.session(CD + "startTreatment", this::startTreatment);
        routes.session(CD + "finishTreatment", this::finishTreatment);
        routes.session(CD + "remindReport", this::remindReport);
        routes.session(CD + "searchOptionalVisitTime", this::searchOptionalVisitTime);
        routes.session(CD + "saveDoctorVisitTime", this::saveDoctorVisitTime);
        routes.session(CD + "getMypatient", this::getMypatient);
    }

    /** {registered, waiting, accepted} among the doctor's reservations of the day. */
    static int[] countVisits(Store store, String userFlow, String day) {
        int[] counts = new int[3];
        for (JsonObject v : store.where("reservations", "userFlow", userFlow)) {
            if (withdrawn(v) || !Store.day(Json.s(v, "clinicTime")).equals(day)) {
                continue;
            }
            counts[0]++;
            if (WAITING.contains(Json.s(v, "visitState"))) {
                counts[1]++;
            } else if (ACCEPTED.contains(Json.s(v, "visitState"))) {
                counts[2]++;
            }
        }
        return counts;
    }

    private static boolean withdrawn(JsonObject v) {
        return "0".equals(Json.s(v, "state"));
    }

    /**
     * The list tabs: "0" waiting (1, 2, 3), "2" not reported (0, 5), "1" accepted and finished
     * (4), "4" withdrawn; "" all. Without a visitDate a tab shows today and later days.
     */
    private static boolean inTab(JsonObject v, String tab) {
        String state = Json.s(v, "visitState");
        switch (tab) {
            case "0":
                return !withdrawn(v) && Arrays.asList("1", "2", "3").contains(state);
            case "2":
                return !withdrawn(v) && Arrays.asList("0", "5").contains(state);
            case "1":
                return !withdrawn(v) && "4".equals(state);
            case "4":
                return withdrawn(v);
            default:
                return true;
        }
    }

    private JsonObject searchOnlineVisit(Req r) {
        String tab = r.str("visitState");
        String day = Store.day(r.str("visitDate"));
        String name = r.str("patientName").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : store.where("reservations", "userFlow", r.str("userFlow"))) {
            String clinicDay = Store.day(Json.s(v, "clinicTime"));
            boolean dateOk = !day.isEmpty() ? clinicDay.equals(day)
                    : tab.isEmpty() || clinicDay.compareTo(Store.today()) >= 0;
            JsonObject row = visitRow(v, r);
            if (dateOk && inTab(v, tab) && Json.s(row, "patientName").contains(name)) {
                list.add(row);
            }
        }
        sortByTime(list);
        return Json.records(list);
    }

    private JsonObject startTreatment(Req r) {
        JsonObject v = store.reservation(r.str("reservcode"), r.str("userFlow"));
        if (v == null) {
            return Json.fail(Store.NO_VISIT);
        }
        if (withdrawn(v) || !Arrays.asList("1", "2", "3").contains(Json.s(v, "visitState"))) {
            return Json.fail("当前状态不能接诊");
        }
        v.addProperty("visitState", "3");
        if (Json.s(v, "treatmentTime").isEmpty()) {
            v.addProperty("treatmentTime", Store.now("yyyyMMddHHmmss"));
        }
        return Json.ok("接诊成功");
    }

    private JsonObject finishTreatment(Req r) {
        JsonObject v = store.reservation(r.str("reservcode"), r.str("userFlow"));
        if (v == null) {
            return Json.fail(Store.NO_VISIT);
        }
        if (!"3".equals(Json.s(v, "visitState"))) {
            return Json.fail("该问诊未在进行中");
        }
        v.addProperty("visitState", "4");
        v.addProperty("finishtime", System.currentTimeMillis());
        return Json.ok("已结束问诊");
    }

    /** With a reservcode: that patient; without: every patient of today not yet reported. */
    private JsonObject remindReport(Req r) {
        List<JsonObject> targets = new ArrayList<>();
        if (!r.str("reservcode").isEmpty()) {
            JsonObject v = store.reservation(r.str("reservcode"), r.str("userFlow"));
            if (v == null) {
                return Json.fail(Store.NO_VISIT);
            }
            targets.add(v);
        } else {
            targets.addAll(store.where("reservations", "userFlow", r.str("userFlow")));
        }
        int reminded = 0;
        for (JsonObject v : targets) {
            if (!withdrawn(v) && "0".equals(Json.s(v, "visitState"))
                    && Store.day(Json.s(v, "clinicTime")).equals(Store.today())) {
                reminded++;
            }
        }
        return reminded > 0 ? Json.ok("提醒成功") : Json.fail("没有今日待报到的患者");
    }

    // ---- visit-time slots ------------------------------------------------------------------------

    private JsonObject searchOptionalVisitTime(Req r) {
        String userFlow = r.str("userFlow");
        String day = Store.day(r.str("visitDate"));
        if (day.isEmpty()) {
            return Json.fail("请选择就诊日期");
        }
        JsonObject d = new JsonObject();
        d.add("am", slots("am", userFlow, day));
        d.add("pm", slots("pm", userFlow, day));
        return Json.ok("查询成功", d);
    }

    private JsonArray slots(String half, String userFlow, String day) {
        JsonArray list = new JsonArray();
        JsonObject all = store.settings.getAsJsonObject("visitSlots");
        for (JsonElement e : all.getAsJsonArray(half)) {
            String slot = e.getAsString();
            int taken = taken(userFlow, day, slot);
            JsonObject o = new JsonObject();
            o.addProperty("visitTime", slot);
            o.addProperty("visitDate", Store.dashed(day));
            o.addProperty("wubie", half.equals("am") ? "上午" : "下午");
            o.addProperty("selected", taken);
            o.addProperty("optional", isOpen(day, slot) && taken < store.settings.get("slotCapacity").getAsInt());
            list.add(o);
        }
        return list;
    }

    /** Whether the slot "HH:mm-HH:mm" of the day has not started yet. */
    private static boolean isOpen(String day, String slot) {
        String start = day + slot.substring(0, 5).replace(":", "");
        return start.compareTo(Store.now("yyyyMMddHHmm")) > 0;
    }

    private int taken(String userFlow, String day, String slot) {
        int n = 0;
        for (JsonObject v : store.where("reservations", "userFlow", userFlow)) {
            if (!withdrawn(v) && Store.day(Json.s(v, "clinicTime")).equals(day)
                    && slot.equals(Json.s(v, "startTime") + "-" + Json.s(v, "endTime"))) {
                n++;
            }
        }
        return n;
    }

    private JsonObject saveDoctorVisitTime(Req r) {
        JsonObject v = store.reservation(r.str("reservcode"), r.str("userFlow"));
        if (v == null) {
            return Json.fail(Store.NO_VISIT);
        }
        String day = Store.day(r.str("visitDate"));
        String slot = r.str("startTime") + "-" + r.str("endTime");
        if (!isListedSlot(slot)) {
            return Json.fail("该时间段不存在");
        }
        String current = Json.s(v, "startTime") + "-" + Json.s(v, "endTime");
        boolean same = slot.equals(current) && day.equals(Store.day(Json.s(v, "clinicTime")));
        if (!same && (!isOpen(day, slot)
                || taken(Json.s(v, "userFlow"), day, slot) >= store.settings.get("slotCapacity").getAsInt())) {
            return Json.fail("该时间段不可选");
        }
        JsonObject determine = store.find("visitDetermines", "determineFlow", r.str("determineFlow"));
        if (determine == null) {
            determine = store.find("visitDetermines", "reservcode", Json.s(v, "reservcode"));
        }
        if (determine == null) {
            determine = new JsonObject();
            determine.addProperty("determineFlow", Store.newId());
            determine.addProperty("reservcode", Json.s(v, "reservcode"));
            determine.addProperty("patientFlow", Json.s(v, "patientFlow"));
            determine.addProperty("createUserFlow", r.str("userFlow"));
            determine.addProperty("createDateTime", Store.now("yyyyMMddHHmmss"));
            store.table("visitDetermines").add(determine);
        }
        determine.addProperty("visitDate", Store.dashed(day));
        determine.addProperty("startTime", r.str("startTime"));
        determine.addProperty("endTime", r.str("endTime"));
        determine.addProperty("state", "1");
        v.addProperty("clinicTime", day);
        v.addProperty("startTime", r.str("startTime"));
        v.addProperty("endTime", r.str("endTime"));
        return Json.ok("保存成功");
    }

    private boolean isListedSlot(String slot) {
        JsonObject all = store.settings.getAsJsonObject("visitSlots");
        for (String half : new String[]{"am", "pm"}) {
            for (JsonElement e : all.getAsJsonArray(half)) {
                if (e.getAsString().equals(slot)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- my patients -------------------------------------------------------------------------

    /** The doctor's accepted or finished visits between two days ("yyyy-MM-dd"), both included. */
    private JsonObject getMypatient(Req r) {
        String dashed = "(\\d{4}-\\d{2}-\\d{2})?";
        if (!r.str("startTime").matches(dashed) || !r.str("endTime").matches(dashed)) {
            return Json.fail("日期格式应为yyyy-MM-dd");
        }
        String from = Store.day(r.str("startTime"));
        String to = Store.day(r.str("endTime"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : store.where("reservations", "userFlow", r.str("userFlow"))) {
            String day = Store.day(Json.s(v, "clinicTime"));
            if (!withdrawn(v) && ACCEPTED.contains(Json.s(v, "visitState"))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                list.add(visitRow(v, r));
            }
        }
        sortByTime(list);
        return Json.records(list);
    }

    // ---- rows ------------------------------------------------------------------------------------

    private JsonObject visitRow(JsonObject v, Req r) {
        return visitRow(store, v, r);
    }

    /** A reservation as the app's TodayVisitBean / MyPatientBean record, with its patient joined. */
    static JsonObject visitRow(Store store, JsonObject v, Req r) {
        JsonObject row = Json.copy(v);
        row.addProperty("docid", Json.s(v, "userFlow"));
        JsonObject p = store.patient(Json.s(v, "patientFlow"));
        if (p != null) {
            JsonObject patient = Json.copy(p);
            patient.remove("password");
            patient.addProperty("headUrl", r.url(Json.s(p, "headUrl")));
            row.add("patient", patient);
            row.addProperty("patientName", Json.s(p, "name"));
            row.addProperty("patientIdnum", Json.s(p, "idnum"));
            row.addProperty("patientMobile", Json.s(p, "mobile"));
            row.addProperty("sex", Json.s(p, "sex"));
            row.addProperty("age", Store.age(Json.s(p, "birthday")));
        }
        JsonObject determine = store.find("visitDetermines", "reservcode", Json.s(v, "reservcode"));
        if (determine != null) {
            row.add("visitDetermine", Json.copy(determine));
        }
        return row;
    }

    private static void sortByTime(List<JsonObject> list) {
        list.sort((a, b) -> (Json.s(a, "clinicTime") + Json.s(a, "startTime"))
                .compareTo(Json.s(b, "clinicTime") + Json.s(b, "startTime")));
    }
}
