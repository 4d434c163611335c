// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The in-memory state of the backend stand-in, seeded from stubs/server/seed.json.
 * Every top-level array of the seed becomes a table of JSON rows; "settings" and "dictionaries"
 * stay objects; "files" become the served static files. A date in the seed may be written as
 * {today}, {today-3}, {today-1m} (a month back) or {today+1:yyyy-MM-dd} (default format yyyyMMdd), so the data stays
 * relative to the day the server starts.
 */
final class Store {

    /** A file served back by URL. */
    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The reply to a request whose reservcode names no (or not the doctor's) reservation. */
    static final String NO_VISIT = "未找到该挂号记录";
    private static final String SEED_PATH = "stubs/server/seed.json";
    private static final Pattern TODAY = Pattern.compile("\\{today(?:([+-]\\d+)(m?))?(?::([^}]+))?\\}");

    final JsonObject settings;
    final JsonObject dictionaries;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** userFlow → the token of that user's current session. */
    private final Map<String, String> sessions = new HashMap<>();

    private Store(JsonObject seed) {
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        dictionaries = seed.has("dictionaries") ? seed.getAsJsonObject("dictionaries") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && !e.getKey().equals("files")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
        if (seed.has("files")) {
            for (JsonElement f : seed.getAsJsonArray("files")) {
                JsonObject o = f.getAsJsonObject();
                byte[] bytes = o.has("base64")
                        ? Base64.getDecoder().decode(Json.s(o, "base64"))
                        : Json.s(o, "text").getBytes(StandardCharsets.UTF_8);
                files.put(Json.s(o, "path"), new StoredFile(Json.s(o, "contentType"), bytes));
            }
        }
    }

    /** Reads stubs/server/seed.json from the working directory. */
    static Store load() throws IOException {
        String text;
        try (InputStream in = new FileInputStream(SEED_PATH)) {
            text = new String(Req.readAll(in), StandardCharsets.UTF_8);
        }
        return new Store(Json.parseObject(resolveDates(text)));
    }

    private static String resolveDates(String text) {
        Matcher m = TODAY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            if (m.group(1) != null) {
                c.add(m.group(2).isEmpty() ? Calendar.DAY_OF_MONTH : Calendar.MONTH, Integer.parseInt(m.group(1)));
            }
            String format = m.group(3) != null ? m.group(3) : "yyyyMMdd";
            m.appendReplacement(out, Matcher.quoteReplacement(new SimpleDateFormat(format).format(c.getTime())));
        }
        m.appendTail(out);
        return out.toString();
    }

    // ---- tables --------------------------------------------------------------------------

    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose member key equals value, or null. */
    JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (value.equals(Json.s(row, key))) {
                return row;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value.equals(Json.s(row, key))) {
                list.add(row);
            }
        }
        return list;
    }

    JsonArray dictionary(String ddType) {
        return dictionaries.has(ddType) ? dictionaries.getAsJsonArray(ddType) : new JsonArray();
    }

    /** The name of a dictionary entry, or "" when the dictionary does not hold it. */
    String dictionaryName(String ddType, String ddId) {
        for (JsonElement e : dictionary(ddType)) {
            if (ddId.equals(Json.s(e.getAsJsonObject(), "ddId"))) {
                return Json.s(e.getAsJsonObject(), "ddName");
            }
        }
        return "";
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    String putFile(String dir, Req.Part part) {
        String name = part.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
        String path = "/cloudDoctor/upload/" + dir + "/" + newId() + ext;
        String type = part.contentType;
        if (type.isEmpty() || type.equals("application/octet-stream")) {
            String guessed = URLConnection.guessContentTypeFromName(name);
            type = guessed != null ? guessed : "application/octet-stream";
        }
        files.put(path, new StoredFile(type, part.bytes));
        return path;
    }

    // ---- ids, users, sessions --------------------------------------------------------------

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    JsonObject user(String userFlow) {
        return find("users", "userFlow", userFlow);
    }

    JsonObject patient(String patientFlow) {
        return find("patients", "patientFlow", patientFlow);
    }

    /** The doctor's (userFlow's) reservation named by reservcode, or null. */
    JsonObject reservation(String reservcode, String userFlow) {
        JsonObject v = find("reservations", "reservcode", reservcode);
        return v != null && Json.s(v, "userFlow").equals(userFlow) ? v : null;
    }

    /** The last SMS code sent to the mobile number, or null. */
    String lastSmsCode(String mobile) {
        List<JsonObject> codes = where("smsCodes", "mobile", mobile);
        return codes.isEmpty() ? null : Json.s(codes.get(codes.size() - 1), "code");
    }

    /** A new session for the user; the token of an earlier session stops being valid. */
    String openSession(String userFlow) {
        String token = newId();
        sessions.put(userFlow, token);
        return token;
    }

    boolean isSessionToken(String token) {
        return sessions.containsValue(token);
    }

    // ---- dates -------------------------------------------------------------------------------

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    static String today() {
        return now("yyyyMMdd");
    }

    /** "yyyy-MM-dd", "yyyyMMdd" or a longer yyyyMMdd… stamp → "yyyyMMdd"; "" stays "". */
    static String day(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        return digits.length() >= 8 ? digits.substring(0, 8) : "";
    }

    /** "yyyyMMdd" → "yyyy-MM-dd". */
    static String dashed(String yyyyMMdd) {
        String d = day(yyyyMMdd);
        return d.isEmpty() ? "" : d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
    }

    /** Whole years from a "yyyy-MM-dd" birthday to today. */
    static int age(String birthday) {
        String b = day(birthday);
        if (b.isEmpty()) {
            return 0;
        }
        String t = today();
        int years = Integer.parseInt(t.substring(0, 4)) - Integer.parseInt(b.substring(0, 4));
        return t.substring(4).compareTo(b.substring(4)) < 0 ? years - 1 : years;
    }
}
