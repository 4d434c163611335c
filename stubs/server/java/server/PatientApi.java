// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import com.google.gson.JsonObject;

/**
 * The patients' side, which the doctors' app never calls: a patient books a doctor and reports
 * (报到) on the day. Where the real server would push to the doctor, the stand-in writes a push-log
 * row, which the doctor's 我的消息 screens read (msgType "2" 挂号消息, "4" 问诊消息).
 */
final class PatientApi {

    private static final String PATIENT = "/cloudDoctor/patient/";

    private final Store store;

    PatientApi(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.open(PATIENT + "saveReservation", this::saveReservation);
        routes.open(PATIENT + "reportVisit", this::reportVisit);
    }

    /**
     * Books the doctor (userFlow) on visitDate, at startTime-endTime when given; without a time the
     * doctor is asked to choose one (visitState "5").
     */
    private JsonObject saveReservation(Req r) {
        JsonObject patient = store.patient(r.str("patientFlow"));
        JsonObject doctor = store.user(r.str("userFlow"));
        String day = Store.day(r.str("visitDate"));
        if (patient == null || doctor == null) {
            return Json.fail("患者或医生不存在");
        }
        if (day.isEmpty() || day.compareTo(Store.today()) < 0) {
            return Json.fail("请选择今天或以后的就诊日期");
        }
        boolean timed = !r.str("startTime").isEmpty();
        int seq = 1;
        for (JsonObject v : store.where("reservations", "userFlow", Json.s(doctor, "userFlow"))) {
            if (Store.day(Json.s(v, "clinicTime")).equals(day)) {
                seq++;
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("reservcode", Store.newId());
        v.addProperty("schcode", "SCH" + day);
        v.addProperty("userFlow", Json.s(doctor, "userFlow"));
        v.addProperty("patientFlow", Json.s(patient, "patientFlow"));
        v.addProperty("hoscode", Json.s(doctor, "hoscode"));
        v.addProperty("depid", Json.s(doctor, "depid"));
        v.addProperty("clinicTime", day);
        v.addProperty("startTime", r.str("startTime"));
        v.addProperty("endTime", r.str("endTime"));
        v.addProperty("visitState", timed ? "0" : "5");
        v.addProperty("state", "1");
        v.addProperty("hosno", String.valueOf(seq));
        v.addProperty("visitTimes", "1");
        v.addProperty("mainSuit", r.str("mainSuit"));
        v.addProperty("diagnosisName", "");
        v.addProperty("canTreatment", "1");
        v.addProperty("reservedTime", Store.now("yyyyMMddHHmmss"));
        store.table("reservations").add(v);
        String when = Integer.parseInt(day.substring(4, 6)) + "月" + Integer.parseInt(day.substring(6)) + "日";
        push(v, "2", Json.s(patient, "name") + "预约了" + when + "的门诊" + (timed ? "" : "，请选择就诊时间"));
        JsonObject d = new JsonObject();
        d.addProperty("reservcode", Json.s(v, "reservcode"));
        return Json.ok("预约成功", d);
    }

    /** The patient reports on the visit's day: the visit waits for the doctor (visitState "1"). */
    private JsonObject reportVisit(Req r) {
        JsonObject v = store.find("reservations", "reservcode", r.str("reservcode"));
        if (v == null || "0".equals(Json.s(v, "state"))) {
            return Json.fail(Store.NO_VISIT);
        }
        if (!"0".equals(Json.s(v, "visitState")) || !Store.day(Json.s(v, "clinicTime")).equals(Store.today())) {
            return Json.fail("当前不能报到");
        }
        v.addProperty("visitState", "1");
        JsonObject patient = store.patient(Json.s(v, "patientFlow"));
        push(v, "4", Json.s(patient, "name") + "已报到，请及时接诊");
        return Json.ok("报到成功");
    }

    /** The push the doctor would get, kept as a message row. */
    private void push(JsonObject visit, String msgType, String remarks) {
        JsonObject log = new JsonObject();
        log.addProperty("pushLogFlow", Store.newId());
        log.addProperty("userFlow", Json.s(visit, "userFlow"));
        log.addProperty("msgType", msgType);
        log.addProperty("reservcode", Json.s(visit, "reservcode"));
        log.addProperty("remarks", remarks);
        log.addProperty("createTime", Store.now("yyyyMMddHHmmss"));
        store.table("pushLogs").add(log);
    }
}
