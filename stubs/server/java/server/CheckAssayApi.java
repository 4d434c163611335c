// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import static server.Routes.CD;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Check (jc) and assay (jy) requests: the hospitals that carry them, their types and projects,
 * the requests saved per visit (tables checkInfos / assayInfos), deleting them, and the payment
 * query of the internet_visualized side (mz/getPayInfoListByPatient), which answers a request's
 * payment state. A new request is unpaid (payState "1"); "0" is paid offline.
 * checkTypes(...) and assayTypes(...) give the visit's requests grouped by type as RecordApi's
 * queryPatientCase answers them.
 */
final class CheckAssayApi {

    /** The names one kind of request uses in the tables and in the app's requests. */
    private static final class Kind {
        final String code;
        final String prefix;
        final String label;

        Kind(String code, String prefix, String label) {
            this.code = code;
            this.prefix = prefix;
            this.label = label;
        }

        String types() {
            return prefix + "Types";
        }

        String projects() {
            return prefix + "Projects";
        }

        String infos() {
            return prefix + "Infos";
        }
    }

    private static final Kind CHECK = new Kind("jc", "check", "检查");
    private static final Kind ASSAY = new Kind("jy", "assay", "检验");

    private final Store store;

    CheckAssayApi(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.session(CD + "searchCheckTypeList", r -> searchTypes(CHECK, r));
        routes.session(CD + "searchAssayTypeList", r -> searchTypes(ASSAY, r));
        routes.session(CD + "searchCheckProjectList", r -> searchProjects(CHECK, r));
        routes.session(CD + "searchAssayProjectList", r -> searchProjects(ASSAY, r));
        routes.session(CD + "saveCheckProject", r -> save(CHECK, r));
        routes.session(CD + "saveAssayProject", r -> save(ASSAY, r));
        routes.session(CD + "deleteCheckInfo", r -> delete(CHECK, r));
        routes.session(CD + "deleteAssayInfo", r -> delete(ASSAY, r));
        routes.open("/internet_visualized/mz/getPayInfoListByPatient", this::getPayInfoListByPatient);
    }

    /** searchHospitalList with queryType "jc" or "jy" asks for the hospitals that carry checks and assays. */
    static boolean isExamQuery(Req r) {
        return Arrays.asList(CHECK.code, ASSAY.code).contains(r.str("queryType"));
    }

    // ---- types and projects ------------------------------------------------------------------

    private JsonObject searchTypes(Kind k, Req r) {
        return Json.records(store.where(k.types(), "hosCode", r.str("hosCode")));
    }

    private JsonObject searchProjects(Kind k, Req r) {
        String wd = r.str("wd").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.where(k.projects(), k.prefix + "TypeFlow", r.str(k.prefix + "TypeFlow"))) {
            if (Json.s(p, "projectName").contains(wd)) {
                list.add(p);
            }
        }
        return Json.records(list);
    }

    // ---- requests ----------------------------------------------------------------------------

    private JsonObject save(Kind k, Req r) {
        String userFlow = r.str("userFlow");
        JsonObject visit = store.reservation(r.str("reservcode"), userFlow);
        if (visit == null) {
            return Json.fail(Store.NO_VISIT);
        }
        JsonElement items = r.json.get(k.prefix + "ProjectList");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            return Json.fail("请选择" + k.label + "项目");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject project = store.find(k.projects(), "projectFlow", Json.s(item, k.prefix + "ProFlow"));
            if (project == null) {
                return Json.fail("未找到该" + k.label + "项目");
            }
            if (k == CHECK && Json.s(item, "medicalHistory").isEmpty()) {
                return Json.fail("请填写病史");
            }
            if (k == CHECK && Json.s(item, "bodilySign").isEmpty()) {
                return Json.fail("请填写体征");
            }
            rows.add(info(k, visit, project, item, userFlow));
        }
        store.table(k.infos()).addAll(rows);
        return Json.ok("保存成功");
    }

    private JsonObject info(Kind k, JsonObject visit, JsonObject project, JsonObject item, String userFlow) {
        JsonObject type = store.find(k.types(), k.prefix + "TypeFlow", Json.s(project, k.prefix + "TypeFlow"));
        JsonObject patient = store.patient(Json.s(visit, "patientFlow"));
        String now = Store.now("yyyyMMddHHmmss");
        JsonObject o = new JsonObject();
        o.addProperty(k.prefix + "InfoFlow", Store.newId());
        o.addProperty("reservcode", Json.s(visit, "reservcode"));
        o.addProperty("patientFlow", Json.s(visit, "patientFlow"));
        o.addProperty("patientName", Json.s(patient, "name"));
        o.addProperty("patientIdnum", Json.s(patient, "idnum"));
        o.addProperty("patientMobile", Json.s(patient, "mobile"));
        o.addProperty("sex", Json.s(patient, "sex"));
        o.addProperty("birthday", Json.s(patient, "birthday"));
        o.addProperty("createUserFlow", userFlow);
        o.addProperty(k.prefix + "ProFlow", Json.s(project, "projectFlow"));
        o.addProperty(k.prefix + "ProCode", Json.s(project, "projectCode"));
        o.addProperty(k.prefix + "ProName", Json.s(project, "projectName"));
        o.addProperty(k.prefix + "TypeFlow", Json.s(type, k.prefix + "TypeFlow"));
        o.addProperty(k.prefix + "TypeCode", Json.s(type, k.prefix + "TypeCode"));
        o.addProperty(k.prefix + "TypeName", Json.s(type, k.prefix + "TypeName"));
        o.addProperty("hosCode", Json.s(type, "hosCode"));
        o.addProperty("hosName", Json.s(type, "hosName"));
        o.addProperty("depName", Json.s(project, "depName"));
        o.addProperty("price", project.get("price").getAsDouble());
        o.addProperty("chargePrice", project.get("price").getAsDouble());
        o.addProperty("num", "1");
        o.addProperty(k.prefix + "Target", Json.s(item, k.prefix + "Target"));
        o.addProperty("description", Json.s(item, "description"));
        if (k == CHECK) {
            o.addProperty("medicalHistory", Json.s(item, "medicalHistory"));
            o.addProperty("bodilySign", Json.s(item, "bodilySign"));
        } else {
            o.addProperty("assaySample", Json.s(project, "assayObject"));
        }
        o.addProperty("applicationDate", now);
        o.addProperty("createDateTime", now);
        o.addProperty("payState", "1");
        return o;
    }

    private JsonObject delete(Kind k, Req r) {
        JsonElement flows = r.json.get(k.prefix + "InfoFlowList");
        List<String> wanted = new ArrayList<>();
        if (flows != null && flows.isJsonArray()) {
            for (JsonElement e : flows.getAsJsonArray()) {
                wanted.add(e.getAsString());
            }
        }
        int deleted = 0;
        for (Iterator<JsonObject> it = store.table(k.infos()).iterator(); it.hasNext(); ) {
            JsonObject o = it.next();
            if (wanted.contains(Json.s(o, k.prefix + "InfoFlow"))
                    && Json.s(o, "createUserFlow").equals(r.str("userFlow"))) {
                it.remove();
                deleted++;
            }
        }
        return deleted > 0 ? Json.ok("删除成功") : Json.fail("未找到要删除的" + k.label + "单");
    }

    /** The visit's check requests grouped by type and hospital, as queryPatientCase's checkTypes. */
    static JsonArray checkTypes(Store store, String reservcode) {
        return grouped(store, CHECK, reservcode);
    }

    /** The visit's assay requests grouped by type and hospital, as queryPatientCase's assayTypes. */
    static JsonArray assayTypes(Store store, String reservcode) {
        return grouped(store, ASSAY, reservcode);
    }

    private static JsonArray grouped(Store store, Kind k, String reservcode) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject o : store.where(k.infos(), "reservcode", reservcode)) {
            String key = Json.s(o, k.prefix + "TypeFlow") + "/" + Json.s(o, "hosCode");
            JsonObject g = groups.get(key);
            if (g == null) {
                g = new JsonObject();
                for (String f : new String[]{k.prefix + "TypeFlow", k.prefix + "TypeCode", k.prefix + "TypeName", "hosCode",
                    "hosName"}) {
                    g.addProperty(f, Json.s(o, f));
                }
                g.add(k.prefix + "Infos", new JsonArray());
                groups.put(key, g);
            }
            g.getAsJsonArray(k.prefix + "Infos").add(Json.copy(o));
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) {
            list.add(g);
        }
        return list;
    }

    // ---- payment -----------------------------------------------------------------------------

    /**
     * param {hosCode, idnum, searchType "jc"|"jy", payState ("" = any), orderId (the request's
     * flow)}: the patient's requests of that kind with their payment state.
     */
    private JsonObject getPayInfoListByPatient(Req r) {
        JsonObject param = r.param();
        Kind k = CHECK.code.equals(Json.s(param, "searchType")) ? CHECK
                : ASSAY.code.equals(Json.s(param, "searchType")) ? ASSAY : null;
        if (k == null) {
            return Json.fail("查询类型错误");
        }
        String orderId = Json.s(param, "orderId");
        String payState = Json.s(param, "payState");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.where(k.infos(), "patientIdnum", Json.s(param, "idnum"))) {
            if ((orderId.isEmpty() || orderId.equals(Json.s(o, k.prefix + "InfoFlow")))
                    && (payState.isEmpty() || payState.equals(Json.s(o, "payState")))) {
                list.add(payRow(k, o, r));
            }
        }
        return Json.records(list);
    }

    private JsonObject payRow(Kind k, JsonObject o, Req r) {
        JsonObject patient = store.patient(Json.s(o, "patientFlow"));
        JsonObject doctor = store.user(Json.s(o, "createUserFlow"));
        JsonObject dep = store.find("departments", "depid", Json.s(doctor, "depid"));
        BigDecimal fee = new BigDecimal(Json.s(o, "price")).multiply(new BigDecimal(Json.s(o, "num")));
        JsonObject p = new JsonObject();
        p.addProperty("ledgerNo", Json.s(o, k.prefix + "InfoFlow"));
        p.addProperty("ledgerName", Json.s(o, k.prefix + "ProName"));
        p.addProperty("projectType", k.code);
        p.addProperty("num", Json.s(o, "num"));
        p.addProperty("payFee", fee.setScale(2, RoundingMode.HALF_UP).toPlainString());
        p.addProperty("payState", Json.s(o, "payState"));
        p.addProperty("creeateTime", Json.s(o, "createDateTime"));
        p.addProperty("patientFlow", Json.s(o, "patientFlow"));
        p.addProperty("patientId", Json.s(patient, "patientId"));
        p.addProperty("patientName", Json.s(patient, "name"));
        p.addProperty("sex", Json.s(patient, "sex"));
        p.addProperty("age", String.valueOf(Store.age(Json.s(patient, "birthday"))));
        p.addProperty("paymentType", "ZF");
        p.addProperty("jzType", "01");
        p.addProperty("hosCode", Json.s(o, "hosCode"));
        p.addProperty("hosName", Json.s(o, "hosName"));
        p.addProperty("implDepName", Json.s(o, "depName"));
        p.addProperty("openDocId", Json.s(doctor, "userFlow"));
        p.addProperty("openDocName", Json.s(doctor, "personalName"));
        p.addProperty("electronicSignature", r.url(Json.s(doctor, "electronicSignature")));
        p.addProperty("openDepName", Json.s(dep, "depname"));
        p.addProperty(k.prefix + "Target", Json.s(o, k.prefix + "Target"));
        p.addProperty("description", Json.s(o, "description"));
        if (k == CHECK) {
            p.addProperty("medicalHistory", Json.s(o, "medicalHistory"));
            p.addProperty("bodilySign", Json.s(o, "bodilySign"));
        } else {
            p.addProperty("assaySample", Json.s(o, "assaySample"));
        }
        return p;
    }
}
