// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import static server.Routes.CD;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Login, registration, profile, password and phone, the registration lists, app info and SMS. */
final class AccountApi {

    private static final String IV = "/internet_visualized/";
    /** The fields of a full registration, copied from the request's doctor onto the user. */
    private static final String[] DOCTOR_FIELDS = {"hoscode", "depid", "principalship", "docType", "doccode",
        "docintro", "pracNo", "titleNo", "certNo", "pracType", "pracRange", "pracRecDate", "titleRecDate",
        "certRecDate"};

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.open(CD + "login", this::login);
        routes.session(CD + "getUserInfo", this::getUserInfo);
        routes.session(CD + "getVisitStatistics", this::getVisitStatistics);
        routes.open(IV + "api/getAppInfo", this::getAppInfo);
        routes.open(IV + "sms/getSmsVerifyCode", this::getSmsVerifyCode);
        routes.open(CD + "register", this::registerDoctor);
        routes.open(CD + "uploadAttachment", this::uploadAttachment);
        routes.open(CD + "searchHospitalList",
                r -> Json.records(store.table(CheckAssayApi.isExamQuery(r) ? "examHospitals" : "hospitals")));
        routes.open(CD + "getDepartmentList", this::getDepartmentList);
        routes.open(CD + "getPrincipalshipList", r -> Json.records(store.dictionary("PRINCIPALSHIP")));
        routes.open(CD + "searchDataDictionaryList", r -> Json.records(store.dictionary(r.str("ddType"))));
        routes.session(CD + "updatePassword", this::updatePassword);
        routes.session(CD + "api/getPatientInfoByMobile", this::getPatientInfoByMobile);
        routes.session(CD + "updateMobilePhone", this::updateMobilePhone);
        routes.session(CD + "updateDescription", this::updateDescription);
        routes.open(CD + "api/register", this::registerPatient);
    }

    // ---- login and the doctor's data ----------------------------------------------------------

    private JsonObject login(Req r) {
        String account = r.str("account");
        JsonObject u = store.find("users", "account", account);
        if (u == null) {
            u = store.find("users", "mobilephone", account);
        }
        if (u == null || !Json.s(u, "password").equals(decrypt(r.str("password")))) {
            return Json.fail("账号或密码错误");
        }
        String userFlow = Json.s(u, "userFlow");
        JsonObject d = new JsonObject();
        // A doctor still under review gets no userFlow, only the applyState.
        if (Json.s(u, "applyState").isEmpty()) {
            d.addProperty("userFlow", userFlow);
        }
        d.addProperty("applyState", Json.s(u, "applyState"));
        d.addProperty("token", store.openSession(userFlow));
        d.addProperty("password", r.str("password"));
        d.addProperty("description", Json.s(u, "docintro"));
        d.addProperty("electronicSignature", r.url(Json.s(u, "electronicSignature")));
        for (String key : new String[]{"personalName", "account", "mobilephone", "dataSource", "deleteMark",
            "hoscode", "idNo", "idType", "roleFlow", "useMark"}) {
            d.addProperty(key, Json.s(u, key));
        }
        return Json.ok("登录成功", d);
    }

    private JsonObject getUserInfo(Req r) {
        JsonObject u = store.user(r.str("userFlow"));
        if (u == null) {
            return Json.fail("用户不存在");
        }
        if (!Json.s(u, "applyState").isEmpty()) {
            return Json.fail("后台正在审核中，请您耐心等待审核");
        }
        String day = Store.day(r.str("visitDate"));
        int[] counts = ConsultApi.countVisits(store, Json.s(u, "userFlow"), day.isEmpty() ? Store.today() : day);
        JsonObject hospital = store.find("hospitals", "hoscode", Json.s(u, "hoscode"));
        JsonObject department = store.find("departments", "depid", Json.s(u, "depid"));

        JsonObject d = new JsonObject();
        d.addProperty("visitNum", counts[0]);
        d.addProperty("hzs", counts[1]);
        d.addProperty("yjzs", counts[2]);
        d.addProperty("waitRecipeAuditNum", String.valueOf(store.where("recipes", "auditState", "0").size()));
        d.addProperty("score", Json.s(u, "score"));
        d.addProperty("genderName", "1".equals(Json.s(u, "sex")) ? "男" : "2".equals(Json.s(u, "sex")) ? "女" : "");
        d.addProperty("hosName", Json.s(hospital, "hosname"));
        d.addProperty("depName", Json.s(department, "depname"));
        d.add("patDoctor", patDoctor(u, r));
        d.add("sysUser", sysUser(u));
        return Json.ok("查询成功", d);
    }

    private JsonObject patDoctor(JsonObject u, Req r) {
        JsonObject p = new JsonObject();
        p.addProperty("docid", Json.s(u, "userFlow"));
        p.addProperty("docname", Json.s(u, "personalName"));
        p.addProperty("photo", r.url(Json.s(u, "photo")));
        p.addProperty("principalship", store.dictionaryName("PRINCIPALSHIP", Json.s(u, "principalship")));
        p.addProperty("specialty", Json.s(u, "specialty"));
        p.addProperty("idCard", Json.s(u, "idNo"));
        for (String key : new String[]{"docType", "docintro", "clinicType", "hoscode", "depid", "doccode"}) {
            p.addProperty(key, Json.s(u, key));
        }
        return p;
    }

    private static JsonObject sysUser(JsonObject u) {
        JsonObject s = new JsonObject();
        for (String key : new String[]{"userFlow", "account", "personalName", "mobilephone", "sex", "idNo", "idType",
            "roleFlow", "dataSource", "useMark", "deleteMark"}) {
            s.addProperty(key, Json.s(u, key));
        }
        return s;
    }

    private JsonObject getVisitStatistics(Req r) {
        JsonObject u = store.user(r.str("userFlow"));
        if (u == null) {
            return Json.fail("用户不存在");
        }
        int[] counts = ConsultApi.countVisits(store, Json.s(u, "userFlow"), Store.today());
        JsonObject d = new JsonObject();
        d.addProperty("visitNum", counts[0]);
        d.addProperty("hzs", counts[1]);
        d.addProperty("yjzs", counts[2]);
        return Json.ok("查询成功", d);
    }

    private JsonObject updatePassword(Req r) {
        JsonObject u = store.user(r.str("userFlow"));
        if (u == null) {
            return Json.fail("用户不存在");
        }
        if (!Json.s(u, "password").equals(decrypt(r.str("password")))) {
            return Json.fail("原密码错误");
        }
        String newPassword = decrypt(r.str("newpassword"));
        if (newPassword == null || newPassword.isEmpty()) {
            return Json.fail("新密码无效");
        }
        u.addProperty("password", newPassword);
        return Json.ok("修改成功");
    }

    private JsonObject updateMobilePhone(Req r) {
        JsonObject u = store.user(r.str("userFlow"));
        if (u == null) {
            return Json.fail("用户不存在");
        }
        if (!Json.s(u, "password").equals(decrypt(r.str("password")))) {
            return Json.fail("登录密码错误");
        }
        String mobile = r.str("mobilePhone");
        if (!mobile.matches("1\\d{10}")) {
            return Json.fail("手机号格式不正确");
        }
        JsonObject owner = store.find("users", "mobilephone", mobile);
        if (owner != null && owner != u) {
            return Json.fail("该手机号已注册");
        }
        u.addProperty("mobilephone", mobile);
        return Json.ok("修改成功");
    }

    private JsonObject updateDescription(Req r) {
        JsonObject u = store.user(r.str("userFlow"));
        if (u == null) {
            return Json.fail("用户不存在");
        }
        if (r.has("description")) {
            u.addProperty("docintro", r.str("description"));
        }
        if (r.has("professional")) {
            u.addProperty("specialty", r.str("professional"));
        }
        return Json.ok("保存成功");
    }

    // ---- registration -------------------------------------------------------------------------

    private JsonObject registerDoctor(Req r) {
        JsonObject doctor = r.obj("doctor");
        JsonObject u;
        String docid = Json.s(doctor, "docid");
        if (!docid.isEmpty()) {
            u = store.user(docid);
            if (u == null) {
                return Json.fail("用户不存在");
            }
        } else {
            String account = Json.s(doctor, "docAccount");
            String mobile = Json.s(doctor, "docTel");
            String password = Json.s(doctor, "docPassword");
            if (account.isEmpty() || mobile.isEmpty() || password.isEmpty()) {
                return Json.fail("账号、手机号和密码不能为空");
            }
            if (store.find("users", "account", account) != null) {
                return Json.fail("该账号已存在");
            }
            if (store.find("users", "mobilephone", mobile) != null) {
                return Json.fail("该手机号已注册");
            }
            u = new JsonObject();
            u.addProperty("userFlow", Store.newId());
            u.addProperty("account", account);
            u.addProperty("password", password);
            u.addProperty("mobilephone", mobile);
            u.addProperty("personalName", account);
            u.addProperty("roleFlow", "doctor");
            u.addProperty("applyState", "0");
            store.table("users").add(u);
        }
        if (!Json.s(doctor, "docname").isEmpty()) {
            u.addProperty("personalName", Json.s(doctor, "docname"));
            u.addProperty("idNo", Json.s(doctor, "idCard"));
            u.addProperty("idType", "01");
            u.addProperty("specialty", Json.s(doctor, "professional"));
            for (String key : DOCTOR_FIELDS) {
                u.addProperty(key, Json.s(doctor, key));
            }
            u.addProperty("applyState", "2");
        }
        return Json.ok("注册成功", Json.s(u, "userFlow"));
    }

    private JsonObject uploadAttachment(Req r) {
        JsonObject u = store.user(r.str("userFlow"));
        if (u == null) {
            return Json.fail("用户不存在");
        }
        List<Req.Part> parts = r.files("files");
        if (parts.isEmpty()) {
            return Json.fail("请选择要上传的文件");
        }
        JsonArray attachments = u.has("attachments") ? u.getAsJsonArray("attachments") : new JsonArray();
        for (Req.Part part : parts) {
            JsonObject a = new JsonObject();
            a.addProperty("fileName", part.fileName);
            a.addProperty("url", store.putFile("attachment", part));
            attachments.add(a);
        }
        u.add("attachments", attachments);
        // The app uploads the avatar first.
        if (Json.s(u, "photo").isEmpty()) {
            u.addProperty("photo", Json.s(attachments.get(0).getAsJsonObject(), "url"));
        }
        return Json.ok("上传成功");
    }

    private JsonObject registerPatient(Req r) {
        String mobile = r.str("mobile");
        String code = store.lastSmsCode(mobile);
        if (code == null || !code.equals(r.str("verificationCode"))) {
            return Json.fail("验证码错误");
        }
        if (store.find("patients", "mobile", mobile) != null) {
            return Json.fail("该手机号已注册");
        }
        JsonObject p = new JsonObject();
        p.addProperty("patientFlow", Store.newId());
        p.addProperty("userName", r.str("username"));
        p.addProperty("name", r.str("name"));
        p.addProperty("mobile", mobile);
        p.addProperty("password", r.str("password"));
        p.addProperty("idnum", r.str("idcardNumber"));
        store.table("patients").add(p);
        JsonObject d = new JsonObject();
        d.addProperty("patientFlow", Json.s(p, "patientFlow"));
        d.addProperty("password", Json.s(p, "password"));
        d.addProperty("mobile", mobile);
        return Json.ok("注册成功", d);
    }

    private JsonObject getPatientInfoByMobile(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : store.where("users", "mobilephone", r.str("mobile"))) {
            JsonObject o = new JsonObject();
            o.addProperty("userName", Json.s(u, "account"));
            o.addProperty("name", Json.s(u, "personalName"));
            list.add(o);
        }
        return list.isEmpty() ? Json.fail("该手机号未注册") : Json.records(list);
    }

    // ---- lists ---------------------------------------------------------------------------------

    private JsonObject getDepartmentList(Req r) {
        String hoscode = r.str("hoscode");
        return Json.records(hoscode.isEmpty() ? store.table("departments") : store.where("departments", "hoscode", hoscode));
    }

    // ---- internet_visualized: app info and SMS ----------------------------------------------

    private JsonObject getAppInfo(Req r) {
        JsonObject info = store.find("appInfo", "appType", Json.s(r.param(), "appType"));
        if (info == null) {
            return Json.fail("暂无版本信息");
        }
        JsonObject d = Json.copy(info);
        String path = Json.s(info, "fileUrl");
        Store.StoredFile file = store.files.get(path);
        d.addProperty("fileUrl", r.url(path));
        d.addProperty("fileSize", file == null ? 0 : file.bytes.length);
        return Json.ok("查询成功", d);
    }

    private JsonObject getSmsVerifyCode(Req r) {
        JsonObject param = r.param();
        String mobile = Json.s(param, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Json.fail("手机号格式不正确");
        }
        // bizCode "A" is the registration of a new account.
        if ("A".equals(Json.s(param, "bizCode")) && store.find("users", "mobilephone", mobile) != null) {
            return Json.fail("该手机号已注册");
        }
        // No text message goes out to the phone: the six-digit code is only added to smsCodes and
        // handed back in the reply. nextInt(1000000) gives 0 to 999999, and %06d pads it, so 4217
        // becomes "004217".
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("code", code);
        store.table("smsCodes").add(row);
        JsonObject d = new JsonObject();
        d.addProperty("verificationCode", code);
        return Json.ok("发送成功", d);
    }

    // ---- the app's password cipher -----------------------------------------------------------

    /**
     * Decrypts a password as the app sends it: DES/CBC/PKCS5Padding, key = the first 8 bytes of
     * the app's key text, IV = its 8-byte IV text, Base64. Null when the text does not decrypt.
     */
    private String decrypt(String base64) {
        try {
            byte[] key = Arrays.copyOf(Json.s(store.settings, "passwordKey").getBytes(StandardCharsets.UTF_8), 8);
            byte[] iv = Json.s(store.settings, "passwordIv").getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(iv));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(base64));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
