// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import static server.Routes.CD;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Prescriptions and their audit: the institutions, recipe types and insurance types of a new
 * prescription, the drug catalogue with its frequencies, usages and dosage forms, saving and
 * updating a visit's prescriptions, the audit lists, the detail, the pharmacist's audit and the
 * doctor's forced execution.
 * A stored prescription ("recipes" row) is one audited unit with its recipeMainFlow and a
 * recipeList of recipes (recipeFlow, recipeCode "<hosType>_<type>_<n>", recipeName, details).
 * auditState: "0" waiting, "1" passed, "2" rejected, "3" forced through by its doctor.
 */
final class RecipeApi {

    /**
     * The detail fields a saved drug keeps; its price is worked out again from the unit price and
     * the number (an edited draft keeps its first price), weight, packSize and drugItem are dropped.
     */
    private static final String[] DETAIL_FIELDS = {"drugItemFlow", "drugCode", "drugName", "dosage", "specification",
        "unitPrice", "drugNumber", "orderDosage", "dosageUnit", "frequence", "usage", "days", "useCount",
        "doctorAdvice", "packUnit", "ybType", "weightUnit", "miniUnit"};

    private final Store store;
    private int nextNumber = 1;

    RecipeApi(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.session(CD + "getRecipTypeList", r -> Json.records(store.table("recipeTypes")));
        routes.session(CD + "selectDrugItemList", this::selectDrugItemList);
        routes.session(CD + "checkDrugBase", this::checkDrugBase);
        routes.session(CD + "searchDrugFrequencyList", r -> Json.records(store.table("drugFrequencies")));
        routes.session(CD + "getDrugUsageList", r -> Json.records(store.table("drugUsages")));
        routes.session(CD + "getDataTypeName", this::getDataTypeName);
        routes.session(CD + "savePatientRecipe", this::savePatientRecipe);
        routes.session(CD + "updatePatientRecipe", this::updatePatientRecipe);
        routes.session(CD + "searchPatientRecipeAuditList", this::searchPatientRecipeAuditList);
        routes.session(CD + "getPatientRecipeDetail", this::getPatientRecipeDetail);
        routes.session(CD + "submitRecipeAuditResult", this::submitRecipeAuditResult);
        routes.session(CD + "recipeEnforcement", this::recipeEnforcement);
    }

    // ---- the catalogue ------------------------------------------------------------------------

    /** Drugs of the institution (hosType) and recipe type (recipeCode) whose name or initials hold wd. */
    private JsonObject selectDrugItemList(Req r) {
        String wd = r.str("wd").trim().toLowerCase(Locale.ROOT);
        String hosType = r.str("hosType");
        String recipeCode = r.str("recipeCode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : store.table("drugs")) {
            if (!hosType.isEmpty() && !hosType.equals(Json.s(d, "hostype"))) {
                continue;
            }
            if (!recipeCode.isEmpty() && !recipeCode.equals(Json.s(d, "recipeCode"))) {
                continue;
            }
            if (wd.isEmpty() || Json.s(d, "drugName").toLowerCase(Locale.ROOT).contains(wd)
                    || Json.s(d, "pinYinHeadChar").toLowerCase(Locale.ROOT).contains(wd)) {
                list.add(Json.copy(d));
            }
        }
        return Json.records(list);
    }

    /** A drug can be prescribed when it belongs to the chosen institution and is in stock. */
    private JsonObject checkDrugBase(Req r) {
        JsonObject d = store.find("drugs", "drugItemFlow", r.str("drugItemFlow"));
        if (d == null) {
            return Json.fail("药品不存在");
        }
        if (!r.str("hosType").isEmpty() && !r.str("hosType").equals(Json.s(d, "hostype"))) {
            return Json.fail("该药品不属于所选机构");
        }
        if (d.has("stock") && d.get("stock").getAsInt() <= 0) {
            return Json.fail("该药品库存不足");
        }
        return Json.ok("药品可用");
    }

    /** The dosage form's name of a drug's dosage code (type "02"). */
    private JsonObject getDataTypeName(Req r) {
        if (!"02".equals(r.str("type"))) {
            return Json.fail("不支持的类型");
        }
        return Json.ok("查询成功", store.dictionaryName("DOSAGE_FORM", r.str("dosage")));
    }

    // ---- saving -------------------------------------------------------------------------------

    private JsonObject savePatientRecipe(Req r) {
        JsonObject error = checkUpload(r);
        if (error != null) {
            return error;
        }
        JsonObject reservation = store.find("reservations", "reservcode", r.str("reservcode"));
        JsonObject row = new JsonObject();
        String number = Store.now("yyyyMMddHHmmss") + (nextNumber++);
        row.addProperty("recipeMainFlow", "RM" + number);
        row.addProperty("orderNumber", "CF" + number);
        row.addProperty("createUserFlow", r.str("userFlow"));
        row.addProperty("reservcode", r.str("reservcode"));
        row.addProperty("patientFlow", r.str("patientFlow").isEmpty()
                ? Json.s(reservation, "patientFlow") : r.str("patientFlow"));
        row.addProperty("caseFlow", r.str("caseFlow"));
        row.addProperty("diagnosisName", r.str("diagnosisName"));
        row.addProperty("createDateTime", Store.now("yyyyMMddHHmmss"));
        row.addProperty("auditState", "0");
        row.addProperty("state", "1");
        row.add("recipeList", recipes(r, Json.s(row, "recipeMainFlow")));
        store.table("recipes").add(row);
        return Json.ok("保存成功", saved(row));
    }

    /** A modified prescription replaces its recipes and goes back to the pharmacist. */
    private JsonObject updatePatientRecipe(Req r) {
        JsonObject row = store.find("recipes", "recipeMainFlow", r.str("recipeMainFlow"));
        if (row == null) {
            return Json.fail("处方不存在");
        }
        JsonObject error = checkUpload(r);
        if (error != null) {
            return error;
        }
        if (!r.str("diagnosisName").isEmpty()) {
            row.addProperty("diagnosisName", r.str("diagnosisName"));
        }
        row.add("recipeList", recipes(r, Json.s(row, "recipeMainFlow")));
        row.addProperty("auditState", "0");
        row.addProperty("auditMessage", "");
        row.addProperty("auditTime", "");
        row.addProperty("auditUserFlow", "");
        row.addProperty("updateDateTime", Store.now("yyyyMMddHHmmss"));
        return Json.ok("修改成功", saved(row));
    }

    private static JsonObject checkUpload(Req r) {
        if (r.str("caseFlow").isEmpty()) {
            return Json.fail("病历主键不能为空！");
        }
        JsonElement list = r.json.get("recipeList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Json.fail("处方不能为空");
        }
        return null;
    }

    /** The upload's recipes, each with a new recipeFlow and its drugs numbered. */
    private JsonArray recipes(Req r, String recipeMainFlow) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.json.getAsJsonArray("recipeList")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject recipe = new JsonObject();
            String recipeFlow = Store.newId();
            recipe.addProperty("recipeFlow", recipeFlow);
            recipe.addProperty("recipeCode", Json.s(in, "recipeCode"));
            recipe.addProperty("recipeName", Json.s(in, "recipeName"));
            JsonArray details = new JsonArray();
            JsonElement inDetails = in.get("recipeDetails");
            if (inDetails != null && inDetails.isJsonArray()) {
                int seq = 1;
                for (JsonElement de : inDetails.getAsJsonArray()) {
                    JsonObject d = de.getAsJsonObject();
                    JsonObject detail = new JsonObject();
                    for (String key : DETAIL_FIELDS) {
                        detail.addProperty(key, Json.s(d, key));
                    }
                    detail.addProperty("recipeDetailsFlow", Store.newId());
                    detail.addProperty("seq", seq++);
                    details.add(detail);
                }
            }
            recipe.add("details", details);
            out.add(recipe);
        }
        return out;
    }

    /** RecipesSuccessBean.data: the order number, the visit's number and each recipe's drugs. */
    private JsonObject saved(JsonObject row) {
        JsonObject reservation = store.find("reservations", "reservcode", Json.s(row, "reservcode"));
        JsonObject data = new JsonObject();
        data.addProperty("orderNumber", Json.s(row, "orderNumber"));
        String times = Json.s(reservation, "visitTimes");
        data.addProperty("times", times.isEmpty() ? 1 : Integer.parseInt(times));
        JsonArray list = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("recipeList")) {
            JsonObject recipe = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("recipeFlow", Json.s(recipe, "recipeFlow"));
            o.addProperty("recipeName", Json.s(recipe, "recipeName"));
            JsonArray details = new JsonArray();
            for (JsonElement de : recipe.getAsJsonArray("details")) {
                JsonObject d = drug(de.getAsJsonObject());
                JsonObject x = new JsonObject();
                x.addProperty("drugItemFlow", Json.s(d, "drugItemFlow"));
                x.addProperty("drugName", Json.s(d, "drugName"));
                details.add(x);
            }
            o.add("recipeDetails", details);
            list.add(o);
        }
        data.add("recipeList", list);
        return data;
    }

    // ---- audit lists and detail ------------------------------------------------------------------

    /**
     * The doctor's list (userFlow) by audit state, where "1" (passed) also holds the forced ones, or
     * the pharmacist's list of all doctors' prescriptions ({} or searchDate only). searchDate
     * "yyyy-MM" keeps the month of the time the row shows: the audit time, or for a waiting
     * prescription its creation time. Newest first.
     */
    private JsonObject searchPatientRecipeAuditList(Req r) {
        String userFlow = r.str("userFlow");
        String state = r.str("auditState");
        String month = r.str("searchDate").replace("-", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : store.table("recipes")) {
            String rowState = Json.s(row, "auditState");
            if (!userFlow.isEmpty() && !userFlow.equals(Json.s(row, "createUserFlow"))) {
                continue;
            }
            if (!state.isEmpty() && !(state.equals(rowState) || "1".equals(state) && "3".equals(rowState))) {
                continue;
            }
            if (!month.isEmpty() && !shownTime(row).startsWith(month)) {
                continue;
            }
            list.add(listRow(row));
        }
        list.sort((a, b) -> shownTime(b).compareTo(shownTime(a)));
        return Json.records(list);
    }

    private static String shownTime(JsonObject row) {
        return "0".equals(Json.s(row, "auditState")) ? Json.s(row, "createDateTime") : Json.s(row, "auditTime");
    }

    private JsonObject listRow(JsonObject row) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"recipeMainFlow", "auditState", "auditTime", "auditMessage", "createDateTime",
            "diagnosisName", "createUserFlow", "reservcode", "patientFlow", "state"}) {
            o.addProperty(key, Json.s(row, key));
        }
        StringBuilder content = new StringBuilder();
        for (JsonObject d : details(row)) {
            if (content.length() > 0) {
                content.append("，");
            }
            content.append(Json.s(d, "drugName")).append("×").append(Json.s(d, "drugNumber"))
                    .append(Json.s(d, "packUnit"));
        }
        o.addProperty("recipeContent", content.toString());
        o.addProperty("recipePrice", price(row));
        JsonObject patient = store.patient(Json.s(row, "patientFlow"));
        JsonObject p = new JsonObject();
        p.addProperty("patientFlow", Json.s(patient, "patientFlow"));
        p.addProperty("name", Json.s(patient, "name"));
        p.addProperty("sex", "1".equals(Json.s(patient, "sex")) ? "男" : "女");
        p.addProperty("age", String.valueOf(Store.age(Json.s(patient, "birthday"))));
        p.addProperty("idnum", Json.s(patient, "idnum"));
        o.add("patient", p);
        JsonObject reservation = store.find("reservations", "reservcode", Json.s(row, "reservcode"));
        JsonObject v = new JsonObject();
        v.addProperty("reservcode", Json.s(reservation, "reservcode"));
        v.addProperty("patientFlow", Json.s(reservation, "patientFlow"));
        v.addProperty("schcode", Json.s(reservation, "schcode"));
        String times = Json.s(reservation, "visitTimes");
        v.addProperty("visitTimes", times.isEmpty() ? 0 : Integer.parseInt(times));
        o.add("reservation", v);
        return o;
    }

    /** The prescription by its recipeMainFlow or by the recipeFlow of one of its recipes. */
    private JsonObject findRecipe(String flow) {
        JsonObject row = store.find("recipes", "recipeMainFlow", flow);
        if (row != null || flow.isEmpty()) {
            return row;
        }
        for (JsonObject r : store.table("recipes")) {
            for (JsonElement e : r.getAsJsonArray("recipeList")) {
                if (flow.equals(Json.s(e.getAsJsonObject(), "recipeFlow"))) {
                    return r;
                }
            }
        }
        return null;
    }

    private JsonObject getPatientRecipeDetail(Req r) {
        JsonObject row = findRecipe(r.str("recipeFlow"));
        if (row == null) {
            return Json.fail("处方不存在");
        }
        JsonObject d = new JsonObject();
        for (String key : new String[]{"recipeMainFlow", "createDateTime", "createUserFlow", "diagnosisName",
            "auditState", "auditTime", "auditMessage", "auditUserFlow", "updateDateTime", "enforcementMessage",
            "deliveType", "state", "dispenseStat", "reservcode", "patientFlow"}) {
            d.addProperty(key, Json.s(row, key));
        }
        d.addProperty("recipePrice", price(row));
        JsonObject auditor = store.user(Json.s(row, "auditUserFlow"));
        d.addProperty("auditUserName", Json.s(auditor, "personalName"));
        JsonObject patient = store.patient(Json.s(row, "patientFlow"));
        d.addProperty("patientName", Json.s(patient, "name"));
        d.addProperty("patientSex", Json.s(patient, "sex"));
        d.addProperty("patientAge", Store.age(Json.s(patient, "birthday")) + "岁");
        d.addProperty("patientIdnum", Json.s(patient, "idnum"));

        JsonObject doctor = store.user(Json.s(row, "createUserFlow"));
        JsonObject department = store.find("departments", "depid", Json.s(doctor, "depid"));
        JsonObject patientCase = store.find("patientCases", "caseFlow", Json.s(row, "caseFlow"));
        JsonObject c = new JsonObject();
        c.addProperty("caseFlow", Json.s(row, "caseFlow"));
        c.addProperty("electronicSignature", r.url(Json.s(doctor, "electronicSignature")));
        c.addProperty("docname", Json.s(doctor, "personalName"));
        c.addProperty("depname", Json.s(department, "depname"));
        for (String key : new String[]{"zs", "xbs", "jws", "clcs"}) {
            c.addProperty(key, Json.s(patientCase, key));
        }
        d.add("patientCase", c);

        JsonArray details = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("recipeList")) {
            JsonObject recipe = e.getAsJsonObject();
            for (JsonElement de : recipe.getAsJsonArray("details")) {
                JsonObject x = drug(de.getAsJsonObject());
                // The detail screen prints usage and frequency as they are: their names.
                x.addProperty("usage", dataName("drugUsages", Json.s(x, "usage")));
                x.addProperty("frequence", dataName("drugFrequencies", Json.s(x, "frequence")));
                x.addProperty("recipeName", Json.s(recipe, "recipeName"));
                x.addProperty("recipeFlow", Json.s(recipe, "recipeFlow"));
                details.add(x);
            }
        }
        d.add("recipeDetailsList", details);
        return Json.ok("查询成功", d);
    }

    // ---- audit --------------------------------------------------------------------------------

    /** The pharmacist passes ("1") or rejects ("2", with a reason) a waiting prescription. */
    private JsonObject submitRecipeAuditResult(Req r) {
        JsonObject user = store.user(r.str("userFlow"));
        if (user == null || !"审方医师".equals(Json.s(user, "docType"))) {
            return Json.fail("您没有审方权限");
        }
        JsonObject row = findRecipe(r.str("recipeFlow"));
        if (row == null) {
            return Json.fail("处方不存在");
        }
        if (!"0".equals(Json.s(row, "auditState"))) {
            return Json.fail("该处方已审核");
        }
        String state = r.str("auditState");
        if (!"1".equals(state) && !"2".equals(state)) {
            return Json.fail("审核结果不正确");
        }
        if ("2".equals(state) && r.str("auditMessage").trim().isEmpty()) {
            return Json.fail("请填写不通过原因");
        }
        row.addProperty("auditState", state);
        row.addProperty("auditMessage", "2".equals(state) ? r.str("auditMessage").trim() : "");
        row.addProperty("auditTime", Store.now("yyyyMMddHHmmss"));
        row.addProperty("auditUserFlow", r.str("userFlow"));
        return Json.ok("提交成功");
    }

    /** The doctor forces a rejected prescription of theirs through, with an explanation. */
    private JsonObject recipeEnforcement(Req r) {
        JsonObject row = findRecipe(r.str("recipeFlow"));
        if (row == null || !r.str("userFlow").equals(Json.s(row, "createUserFlow"))) {
            return Json.fail("处方不存在");
        }
        if (!"2".equals(Json.s(row, "auditState"))) {
            return Json.fail("只有审方不通过的处方可以强制执行");
        }
        if (r.str("auditMessage").trim().isEmpty()) {
            return Json.fail("请输入强制执行的说明");
        }
        row.addProperty("auditState", "3");
        row.addProperty("enforcementMessage", r.str("auditMessage").trim());
        row.addProperty("updateDateTime", Store.now("yyyyMMddHHmmss"));
        return Json.ok("提交成功");
    }

    /**
     * The saved part of RecordApi.queryPatientCase's recipeDetailExtList: the recipes of the
     * prescription recipeFlow names (its recipeMainFlow, when a rejected one is modified), or with no
     * recipeFlow all of the visit's.
     * Each drug carries its catalogue entry as drugItem, which the drug editor computes with.
     */
    JsonArray recipeDetailExtList(String reservcode, String recipeFlow) {
        JsonObject named = recipeFlow.isEmpty() ? null : findRecipe(recipeFlow);
        JsonArray out = new JsonArray();
        for (JsonObject row : store.table("recipes")) {
            boolean wanted = recipeFlow.isEmpty()
                    ? reservcode.equals(Json.s(row, "reservcode"))
                    : row == named;
            if (!wanted) {
                continue;
            }
            for (JsonElement e : row.getAsJsonArray("recipeList")) {
                JsonObject recipe = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("recipeFlow", Json.s(recipe, "recipeFlow"));
                o.addProperty("recipeCode", Json.s(recipe, "recipeCode"));
                o.addProperty("recipeName", Json.s(recipe, "recipeName"));
                JsonArray details = new JsonArray();
                for (JsonElement de : recipe.getAsJsonArray("details")) {
                    JsonObject x = drug(de.getAsJsonObject());
                    for (String key : new String[]{"reservcode", "patientFlow", "caseFlow", "recipeMainFlow",
                        "createUserFlow"}) {
                        x.addProperty(key, Json.s(row, key));
                    }
                    x.addProperty("recipeFlow", Json.s(recipe, "recipeFlow"));
                    x.addProperty("recipeName", Json.s(recipe, "recipeName"));
                    x.addProperty("recipeCode", Json.s(recipe, "recipeCode"));
                    x.addProperty("deleteMark", "N");
                    JsonObject item = store.find("drugs", "drugItemFlow", Json.s(x, "drugItemFlow"));
                    if (item != null) {
                        x.add("drugItem", Json.copy(item));
                    }
                    details.add(x);
                }
                o.add("recipeDetailsList", details);
                out.add(o);
            }
        }
        return out;
    }

    // ---- helpers --------------------------------------------------------------------------------

    private List<JsonObject> details(JsonObject row) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : row.getAsJsonArray("recipeList")) {
            for (JsonElement de : e.getAsJsonObject().getAsJsonArray("details")) {
                list.add(drug(de.getAsJsonObject()));
            }
        }
        return list;
    }

    /** A copy of a stored drug line, completed from the catalogue where the line leaves a field out. */
    private JsonObject drug(JsonObject detail) {
        JsonObject x = Json.copy(detail);
        JsonObject item = store.find("drugs", "drugItemFlow", Json.s(detail, "drugItemFlow"));
        String[][] fromCatalogue = {{"drugName", "drugName"}, {"drugCode", "drugCode"}, {"dosage", "dosage"},
            {"specification", "specification"}, {"unitPrice", "retprice"}, {"packUnit", "packUnit"},
            {"weightUnit", "weightUnit"}, {"miniUnit", "miniUnit"}};
        for (String[] k : fromCatalogue) {
            if (Json.s(x, k[0]).isEmpty()) {
                x.addProperty(k[0], Json.s(item, k[1]));
            }
        }
        if (Json.s(x, "price").isEmpty() && !Json.s(x, "unitPrice").isEmpty() && !Json.s(x, "drugNumber").isEmpty()) {
            x.addProperty("price", String.format(Locale.ROOT, "%.2f",
                    Double.parseDouble(Json.s(x, "unitPrice")) * Double.parseDouble(Json.s(x, "drugNumber"))));
        }
        return x;
    }

    private String price(JsonObject row) {
        double sum = 0;
        for (JsonObject d : details(row)) {
            if (!Json.s(d, "price").isEmpty()) {
                sum += Double.parseDouble(Json.s(d, "price"));
            }
        }
        return String.format(Locale.ROOT, "%.2f", sum);
    }

    private String dataName(String table, String code) {
        JsonObject o = store.find(table, "dataCode", code);
        return o == null ? code : Json.s(o, "dataName");
    }
}
