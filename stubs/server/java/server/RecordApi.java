// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import static server.Routes.CD;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A visit's records: the patient header, the case with its diagnoses (one case per visit),
 * case templates, the diagnosis dictionary, the visit's timeline (case, prescription drugs,
 * check and assay requests), the patient's history (past cases, check and assay reports by date)
 * and the consultation videos of a visit.
 * Tables: complaints, patientCases, caseDiagnoses, caseTemplates, diagnosisDict, recipeDetails,
 * checkInfos, assayInfos, checkReports, assayReports, chatVideos. Dates are yyyyMMddHHmmss.
 */
final class RecordApi {

    private final Store store;
    private final RecipeApi recipeApi;

    RecordApi(Store store, RecipeApi recipeApi) {
        this.store = store;
        this.recipeApi = recipeApi;
    }

    void register(Routes routes) {
        routes.session(CD + "getPatientInfo", this::getPatientInfo);
        routes.session(CD + "queryPatientCase", this::queryPatientCase);
        routes.session(CD + "savePatientCase", this::savePatientCase);
        routes.session(CD + "savePatientCaseTemplate", this::savePatientCaseTemplate);
        routes.session(CD + "selectDiagnosisList", this::selectDiagnosisList);
        routes.session(CD + "historyPatientCaseTimeList", this::historyPatientCaseTimeList);
        routes.session(CD + "queryHistoryPatientCase", this::queryHistoryPatientCase);
        routes.session(CD + "checkReportTimeList", r -> reportTimes("checkReports", "jcbgrq", r));
        routes.session(CD + "assayReportTimeList", r -> reportTimes("assayReports", "jyrq", r));
        routes.session(CD + "queryCheckReport", this::queryCheckReport);
        routes.session(CD + "queryAssayReport", this::queryAssayReport);
        routes.session(CD + "searchChatHistoryVideoList", this::searchChatHistoryVideoList);
    }

    // ---- the patient header ----------------------------------------------------------------------

    private JsonObject getPatientInfo(Req r) {
        JsonObject v = store.find("reservations", "reservcode", r.str("reservcode"));
        if (v == null) {
            return Json.fail(Store.NO_VISIT);
        }
        JsonObject p = store.patient(Json.s(v, "patientFlow"));
        JsonObject d = new JsonObject();
        if (p != null) {
            JsonObject patient = Json.copy(p);
            patient.remove("password");
            patient.addProperty("hisPatientId", Json.s(p, "patientId"));
            d.add("patient", patient);
        }
        JsonObject reservation = ConsultApi.visitRow(store, v, r);
        reservation.addProperty("visitTime", (Store.dashed(Json.s(v, "clinicTime")) + " "
                + Json.s(v, "startTime") + "-" + Json.s(v, "endTime")).trim());
        d.add("reservation", reservation);
        JsonObject dep = store.find("departments", "depid", Json.s(v, "depid"));
        if (dep != null) {
            d.add("department", Json.copy(dep));
        }
        JsonObject last = lastVisit(v);
        if (last != null) {
            d.add("lastTimeReservation", last);
        }
        JsonObject complaint = store.find("complaints", "reservcode", Json.s(v, "reservcode"));
        if (complaint != null) {
            d.add("complaints", complaint(complaint, p));
        }
        return Json.ok("查询成功", d);
    }

    /** The patient's latest visit before this one (withdrawn ones left out), or null. */
    private JsonObject lastVisit(JsonObject v) {
        String key = visitKey(v);
        JsonObject best = null;
        for (JsonObject o : store.where("reservations", "patientFlow", Json.s(v, "patientFlow"))) {
            if (!"0".equals(Json.s(o, "state")) && visitKey(o).compareTo(key) < 0
                    && (best == null || visitKey(o).compareTo(visitKey(best)) > 0)) {
                best = o;
            }
        }
        if (best == null) {
            return null;
        }
        String start = Json.s(best, "startTime").isEmpty() ? "00:00" : Json.s(best, "startTime");
        JsonObject last = new JsonObject();
        last.addProperty("reservcode", Json.s(best, "reservcode"));
        last.addProperty("clinicTime", Json.s(best, "clinicTime"));
        last.addProperty("visitDate", Store.dashed(Json.s(best, "clinicTime")) + " " + start + ":00");
        last.addProperty("docid", Json.s(best, "userFlow"));
        last.addProperty("docname", docName(Json.s(best, "userFlow")));
        last.addProperty("hoscode", Json.s(best, "hoscode"));
        last.addProperty("hosname", hosName(Json.s(best, "hoscode")));
        last.addProperty("depid", Json.s(best, "depid"));
        last.addProperty("depname", depName(Json.s(best, "depid")));
        last.addProperty("diagnosisName", Json.s(best, "diagnosisName"));
        return last;
    }

    private static String visitKey(JsonObject v) {
        return Store.day(Json.s(v, "clinicTime")) + Json.s(v, "startTime");
    }

    private static JsonObject complaint(JsonObject c, JsonObject p) {
        JsonObject o = Json.copy(c);
        if (p != null) {
            o.addProperty("patientName", Json.s(p, "name"));
            o.addProperty("patientSex", Json.s(p, "sex"));
            o.addProperty("patientAge", String.valueOf(Store.age(Json.s(p, "birthday"))));
            o.addProperty("patientIdnum", Json.s(p, "idnum"));
            o.addProperty("telephone", Json.s(p, "mobile"));
        }
        return o;
    }

    // ---- the visit's case and timeline ---------------------------------------------------------------

    /**
     * queryType "1" (timeline) and "2" (workbench) answer alike, but the workbench starts a new
     * prescription empty (no recipeFlow); a recipeFlow keeps only that recipe. The recipes are the
     * seeded history rows (recipeDetails) and the prescriptions saved through RecipeApi.
     */
    private JsonObject queryPatientCase(Req r) {
        JsonObject v = store.find("reservations", "reservcode", r.str("reservcode"));
        if (v == null) {
            return Json.fail(Store.NO_VISIT);
        }
        String reservcode = Json.s(v, "reservcode");
        JsonObject d = new JsonObject();
        JsonObject c = store.find("patientCases", "reservcode", reservcode);
        if (c != null) {
            d.add("patientCase", caseRow(c));
            d.add("diagnosisList", Json.array(diagnoses(Json.s(c, "caseFlow"))));
            d.addProperty("diagnosisName", diagnosisName(Json.s(c, "caseFlow")));
        } else {
            d.add("diagnosisList", new JsonArray());
            d.addProperty("diagnosisName", "");
        }
        JsonObject complaint = store.find("complaints", "reservcode", reservcode);
        if (complaint != null) {
            d.add("complaints", complaint(complaint, store.patient(Json.s(v, "patientFlow"))));
        }
        d.add("imgUrlList", images(complaint));
        d.add("checkTypes", CheckAssayApi.checkTypes(store, reservcode));
        d.add("assayTypes", CheckAssayApi.assayTypes(store, reservcode));
        boolean workbench = "2".equals(r.str("queryType")) && r.str("recipeFlow").isEmpty();
        JsonArray recipes = workbench ? new JsonArray() : grouped("recipeDetails", reservcode, "recipeFlow",
                "recipeDetailsList", new String[]{"recipeFlow", "recipeName", "recipeCode", "hosCode"});
        if (!r.str("recipeFlow").isEmpty()) {
            JsonArray only = new JsonArray();
            for (JsonElement e : recipes) {
                if (r.str("recipeFlow").equals(Json.s(e.getAsJsonObject(), "recipeFlow"))) {
                    only.add(e);
                }
            }
            recipes = only;
        }
        if (!workbench) {
            recipes.addAll(recipeApi.recipeDetailExtList(reservcode, r.str("recipeFlow")));
        }
        d.add("recipeDetailExtList", recipes);
        return Json.ok("查询成功", d);
    }

    /** The visit's rows of the table, grouped by the key into {head fields…, listName:[rows]}. */
    private JsonArray grouped(String table, String reservcode, String key, String listName, String[] head) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : store.where(table, "reservcode", reservcode)) {
            JsonObject g = groups.get(Json.s(row, key));
            if (g == null) {
                g = new JsonObject();
                for (String h : head) {
                    g.addProperty(h, Json.s(row, h));
                }
                g.add(listName, new JsonArray());
                groups.put(Json.s(row, key), g);
            }
            g.getAsJsonArray(listName).add(Json.copy(row));
        }
        JsonArray a = new JsonArray();
        for (JsonObject g : groups.values()) {
            a.add(g);
        }
        return a;
    }

    private JsonObject caseRow(JsonObject c) {
        JsonObject o = Json.copy(c);
        o.addProperty("docname", docName(Json.s(c, "docid")));
        o.addProperty("hosname", hosName(Json.s(c, "hoscode")));
        o.addProperty("depname", depName(Json.s(c, "depid")));
        return o;
    }

    private List<JsonObject> diagnoses(String caseFlow) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.where("caseDiagnoses", "caseFlow", caseFlow)) {
            list.add(Json.copy(o));
        }
        list.sort(Comparator.comparingInt(o -> Integer.parseInt(Json.s(o, "seq"))));
        return list;
    }

    /** The case's diagnoses by name, in their order. */
    private String diagnosisName(String caseFlow) {
        List<String> names = new ArrayList<>();
        for (JsonObject o : diagnoses(caseFlow)) {
            names.add(Json.s(o, "diagnosisName"));
        }
        return String.join("，", names);
    }

    /** The images the patient sent with the complaint, as paths on this server. */
    private static JsonArray images(JsonObject complaint) {
        JsonArray a = new JsonArray();
        for (String s : Json.s(complaint, "illnessImagesUrl").split(",")) {
            if (!s.trim().isEmpty()) {
                a.add(s.trim());
            }
        }
        return a;
    }

    // ---- writing a case --------------------------------------------------------------------------

    /** Creates the visit's case, or updates it (by caseFlow, or the visit's existing case). */
    private JsonObject savePatientCase(Req r) {
        JsonObject v = store.reservation(r.str("reservcode"), r.str("userFlow"));
        if (v == null) {
            return Json.fail(Store.NO_VISIT);
        }
        String missing = missingCaseField(r);
        if (missing != null) {
            return Json.fail(missing);
        }
        List<JsonObject> list = diagnosisList(r);
        if (list.isEmpty()) {
            return Json.fail("请选择诊断");
        }
        JsonObject c;
        if (!r.str("caseFlow").isEmpty()) {
            c = store.find("patientCases", "caseFlow", r.str("caseFlow"));
            if (c == null || !Json.s(c, "reservcode").equals(Json.s(v, "reservcode"))) {
                return Json.fail("病历不存在");
            }
        } else {
            c = store.find("patientCases", "reservcode", Json.s(v, "reservcode"));
        }
        String now = Store.now("yyyyMMddHHmmss");
        if (c == null) {
            JsonObject user = store.user(r.str("userFlow"));
            c = new JsonObject();
            c.addProperty("caseFlow", Store.newId());
            c.addProperty("reservcode", Json.s(v, "reservcode"));
            c.addProperty("patientFlow", Json.s(v, "patientFlow"));
            c.addProperty("docid", r.str("userFlow"));
            c.addProperty("hoscode", Json.s(user, "hoscode"));
            c.addProperty("depid", Json.s(user, "depid"));
            c.addProperty("createUserFlow", r.str("userFlow"));
            c.addProperty("createDateTime", now);
            c.addProperty("deleteMark", "N");
            store.table("patientCases").add(c);
        } else {
            c.addProperty("updateUserFlow", r.str("userFlow"));
            c.addProperty("updateDateTime", now);
        }
        for (String k : new String[]{"zs", "xbs", "jws", "clcs", "gms", "jczz"}) {
            c.addProperty(k, r.str(k));
        }
        String caseFlow = Json.s(c, "caseFlow");
        store.table("caseDiagnoses").removeIf(o -> caseFlow.equals(Json.s(o, "caseFlow")));
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i);
            o.addProperty("diagnosisFlow", Store.newId());
            o.addProperty("caseFlow", caseFlow);
            o.addProperty("reservcode", Json.s(v, "reservcode"));
            o.addProperty("patientFlow", Json.s(v, "patientFlow"));
            o.addProperty("docid", r.str("userFlow"));
            o.addProperty("seq", String.valueOf(i + 1));
            o.addProperty("createDateTime", now);
            store.table("caseDiagnoses").add(o);
        }
        v.addProperty("diagnosisName", diagnosisName(caseFlow));
        return Json.ok("保存成功");
    }

    private static String missingCaseField(Req r) {
        if (r.str("zs").trim().isEmpty()) {
            return "请填写主诉";
        }
        if (r.str("xbs").trim().isEmpty()) {
            return "请填写现病史";
        }
        if (r.str("jws").trim().isEmpty()) {
            return "请填写既往史";
        }
        return null;
    }

    /** The request's diagnoses that name a dictionary code; the mark is "Y" (main) or "N". */
    private static List<JsonObject> diagnosisList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = r.json.get("diagnosisList");
        if (e == null || !e.isJsonArray()) {
            return list;
        }
        for (JsonElement item : e.getAsJsonArray()) {
            JsonObject in = item.getAsJsonObject();
            if (Json.s(in, "diagnosisCode").isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("diagnosisCode", Json.s(in, "diagnosisCode"));
            o.addProperty("diagnosisName", Json.s(in, "diagnosisName"));
            o.addProperty("diagnosisType", Json.s(in, "diagnosisType"));
            o.addProperty("diagnosisMark", "Y".equals(Json.s(in, "diagnosisMark")) ? "Y" : "N");
            list.add(o);
        }
        return list;
    }

    private JsonObject savePatientCaseTemplate(Req r) {
        String name = r.str("templateName").trim();
        if (name.isEmpty()) {
            return Json.fail("请输入模板名称");
        }
        for (JsonObject t : store.where("caseTemplates", "userFlow", r.str("userFlow"))) {
            if (name.equals(Json.s(t, "templateName"))) {
                return Json.fail("模板名称已存在");
            }
        }
        String missing = missingCaseField(r);
        if (missing != null) {
            return Json.fail(missing);
        }
        List<JsonObject> list = diagnosisList(r);
        if (list.isEmpty()) {
            return Json.fail("请选择诊断");
        }
        JsonObject t = new JsonObject();
        t.addProperty("templateFlow", Store.newId());
        t.addProperty("templateName", name);
        t.addProperty("userFlow", r.str("userFlow"));
        t.addProperty("reservcode", r.str("reservcode"));
        for (String k : new String[]{"zs", "xbs", "jws", "clcs"}) {
            t.addProperty(k, r.str(k));
        }
        t.add("diagnosisList", Json.array(list));
        t.addProperty("createDateTime", Store.now("yyyyMMddHHmmss"));
        store.table("caseTemplates").add(t);
        return Json.ok("保存成功");
    }

    /** Dictionary entries of the type whose name, code or pinyin initials hold the keyword. */
    private JsonObject selectDiagnosisList(Req r) {
        String wd = r.str("wd").trim().toUpperCase();
        String type = r.str("diagnosisType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.table("diagnosisDict")) {
            boolean typeOk = type.isEmpty() || type.equals(Json.s(o, "dataType"));
            boolean match = Json.s(o, "dataName").contains(wd) || Json.s(o, "dataCode").toUpperCase().startsWith(wd)
                    || Json.s(o, "pinYinHeadChar").startsWith(wd);
            if (typeOk && match) {
                list.add(o);
            }
        }
        return Json.records(list);
    }

    // ---- history -------------------------------------------------------------------------------------

    /** The patient's visits that have a case, latest first: {reservcode, time}. */
    private JsonObject historyPatientCaseTimeList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.where("patientCases", "patientFlow", r.str("patientFlow"))) {
            JsonObject o = new JsonObject();
            o.addProperty("reservcode", Json.s(c, "reservcode"));
            o.addProperty("time", Json.s(c, "createDateTime"));
            list.add(o);
        }
        list.sort((a, b) -> Json.s(b, "time").compareTo(Json.s(a, "time")));
        return Json.records(list);
    }

    private JsonObject queryHistoryPatientCase(Req r) {
        JsonObject v = store.find("reservations", "reservcode", r.str("reservcode"));
        if (v == null || !Json.s(v, "patientFlow").equals(r.str("patientFlow"))) {
            return Json.fail(Store.NO_VISIT);
        }
        JsonObject c = store.find("patientCases", "reservcode", Json.s(v, "reservcode"));
        if (c == null) {
            return Json.ok("暂无病历");
        }
        JsonObject d = new JsonObject();
        d.add("patientCase", caseRow(c));
        d.addProperty("diagnosisName", diagnosisName(Json.s(c, "caseFlow")));
        d.addProperty("fzjc", Json.s(c, "fzjc"));
        JsonObject complaint = store.find("complaints", "reservcode", Json.s(v, "reservcode"));
        if (complaint != null) {
            d.add("complaints", complaint(complaint, store.patient(Json.s(v, "patientFlow"))));
        }
        JsonObject reservation = new JsonObject();
        reservation.addProperty("reservcode", Json.s(v, "reservcode"));
        reservation.addProperty("docid", Json.s(v, "userFlow"));
        d.add("reservation", reservation);
        d.add("recipeDetailsList", Json.array(store.where("recipeDetails", "reservcode", Json.s(v, "reservcode"))));
        d.add("imgUrlList", images(complaint));
        return Json.ok("查询成功", d);
    }

    /** The report dates (yyyyMMddHHmmss) of the patient, latest first. */
    private JsonObject reportTimes(String table, String dateKey, Req r) {
        List<String> times = new ArrayList<>();
        for (JsonObject o : store.where(table, "patientFlow", r.str("patientFlow"))) {
            times.add(Json.s(o, dateKey));
        }
        times.sort(Comparator.reverseOrder());
        JsonArray a = new JsonArray();
        for (String t : times) {
            a.add(t);
        }
        return Json.records(a);
    }

    /** The patient's latest report, or the latest of the given day ("yyyy-MM-dd"); null when none. */
    private JsonObject report(String table, String dateKey, String patientFlow, String date) {
        String day = Store.day(date);
        JsonObject best = null;
        for (JsonObject o : store.where(table, "patientFlow", patientFlow)) {
            if ((day.isEmpty() || Store.day(Json.s(o, dateKey)).equals(day))
                    && (best == null || Json.s(o, dateKey).compareTo(Json.s(best, dateKey)) > 0)) {
                best = o;
            }
        }
        return best;
    }

    private JsonObject queryCheckReport(Req r) {
        JsonObject o = report("checkReports", "jcbgrq", r.str("patientFlow"), r.str("jcbgrq"));
        return o == null ? Json.ok("暂无报告") : Json.ok("查询成功", Json.copy(o));
    }

    private JsonObject queryAssayReport(Req r) {
        JsonObject o = report("assayReports", "jyrq", r.str("patientFlow"), r.str("jyrq"));
        List<JsonObject> list = new ArrayList<>();
        if (o != null) {
            list.add(Json.copy(o));
        }
        return Json.records(list);
    }

    private JsonObject searchChatHistoryVideoList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.where("chatVideos", "reservcode", r.str("reservcode"))) {
            JsonObject row = Json.copy(o);
            row.addProperty("videoUrl", r.url(Json.s(o, "videoUrl")));
            list.add(row);
        }
        return Json.records(list);
    }

    // ---- names -----------------------------------------------------------------------------------------

    private String docName(String userFlow) {
        return Json.s(store.user(userFlow), "personalName");
    }

    private String hosName(String hoscode) {
        return Json.s(store.find("hospitals", "hoscode", hoscode), "hosname");
    }

    private String depName(String depid) {
        return Json.s(store.find("departments", "depid", depid), "depname");
    }
}
