// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The chat WebSocket. The doctor connects on
 * /cloudDoctor/expertChat/{userFlow}/{patientFlow}/{schcode}/{reservcode}, a patient client on
 * /cloudDoctor/patientConsultChat/{patientFlow}/{userFlow}/{schcode}/{reservcode}.
 * Every message is stored (for chat/getChatHistoryMessage), acknowledged to its sender with
 * {"type":"TYPE_ACK_MESSAGE","msg":{"messageId":…,"state":"1"}} (state "0" for a doctor's message
 * refused outside the consultation), and relayed to the other party of
 * the same reservation as {"type":…,"msg":{messageId, content, avatar, timestamp, businessFlow, state}}.
 */
final class ChatServer extends WebSocketServer {

    private static final String DOCTOR_PATH = "/cloudDoctor/expertChat/";
    private static final String PATIENT_PATH = "/cloudDoctor/patientConsultChat/";
    /** sendUserType of a doctor's message; a patient's is "2". */
    private static final String DOCTOR = "1";
    private static final String PATIENT = "2";

    /** The side of one connection and the conversation it belongs to. */
    private static final class Party {
        final String sendUserType;
        final String doctorFlow;
        final String patientFlow;
        final String schcode;
        final String reservcode;

        Party(String sendUserType, String doctorFlow, String patientFlow, String schcode, String reservcode) {
            this.sendUserType = sendUserType;
            this.doctorFlow = doctorFlow;
            this.patientFlow = patientFlow;
            this.schcode = schcode;
            this.reservcode = reservcode;
        }
    }

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    ChatServer(Store store, InetSocketAddress address) {
        super(address);
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts the server and returns once it listens. */
    void startAndWait() throws IOException {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (startError != null) {
            throw new IOException("chat server did not start", startError);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        int query = path.indexOf('?');
        path = query >= 0 ? path.substring(0, query) : path;
        Party party = null;
        if (path.startsWith(DOCTOR_PATH)) {
            String[] s = path.substring(DOCTOR_PATH.length()).split("/");
            if (s.length == 4) {
                party = new Party(DOCTOR, s[0], s[1], s[2], s[3]);
            }
        } else if (path.startsWith(PATIENT_PATH)) {
            String[] s = path.substring(PATIENT_PATH.length()).split("/");
            if (s.length == 4) {
                party = new Party(PATIENT, s[1], s[0], s[2], s[3]);
            }
        }
        if (party == null) {
            conn.close(1008, "unknown chat path");
            return;
        }
        conn.setAttachment(party);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Party from = conn.getAttachment();
        if (from == null) {
            return;
        }
        JsonObject frame = Json.parseObject(text);
        JsonObject mine = frame.has("mine") && frame.get("mine").isJsonObject()
                ? frame.getAsJsonObject("mine") : new JsonObject();
        JsonObject stored;
        synchronized (store) {
            // A doctor's message outside the consultation (not accepted yet, or finished) is
            // refused: acknowledged with state "0", neither stored nor relayed.
            JsonObject visit = store.find("reservations", "reservcode", from.reservcode);
            if (DOCTOR.equals(from.sendUserType) && (visit == null || !"3".equals(Json.s(visit, "visitState")))) {
                JsonObject refused = new JsonObject();
                refused.addProperty("messageId", Json.s(mine, "messageId"));
                refused.addProperty("state", "0");
                conn.send(frame("TYPE_ACK_MESSAGE", refused));
                return;
            }
            stored = store(from, mine);
        }
        JsonObject ack = new JsonObject();
        ack.addProperty("messageId", Json.s(stored, "messageId"));
        ack.addProperty("state", "1");
        conn.send(frame("TYPE_ACK_MESSAGE", ack));

        JsonObject msg = new JsonObject();
        for (String key : new String[]{"messageId", "content", "avatar", "businessFlow", "state"}) {
            msg.addProperty(key, Json.s(stored, key));
        }
        msg.addProperty("timestamp", stored.get("timestamp").getAsLong());
        String relay = frame(Json.s(stored, "type"), msg);
        for (WebSocket other : getConnections()) {
            Party to = other.getAttachment();
            if (to != null && other.isOpen() && to.reservcode.equals(from.reservcode)
                    && !to.sendUserType.equals(from.sendUserType)) {
                other.send(relay);
            }
        }
    }

    /**
     * Stores one message (the frame's "mine" part; the frame is {"mine":{…},"to":{…}}) for
     * chat/getChatHistoryMessage and returns the stored row. A card's content arrives as an object
     * and is kept as JSON text, as the app reads it.
     */
    private JsonObject store(Party from, JsonObject mine) {
        JsonElement content = mine.get("content");
        JsonObject m = new JsonObject();
        String messageId = Json.s(mine, "messageId");
        m.addProperty("messageId", messageId.isEmpty() ? Store.newId() : messageId);
        m.addProperty("sendUserType", from.sendUserType);
        m.addProperty("doctorFlow", from.doctorFlow);
        m.addProperty("patientFlow", from.patientFlow);
        m.addProperty("scheduleFlow", from.schcode);
        m.addProperty("businessFlow", from.reservcode);
        m.addProperty("businessType", Json.s(mine, "businessType"));
        m.addProperty("type", Json.s(mine, "type"));
        m.addProperty("content", content == null || content.isJsonNull() ? ""
                : content.isJsonPrimitive() ? content.getAsString() : Json.GSON.toJson(content));
        m.addProperty("avatar", Json.s(mine, "avatar"));
        m.addProperty("timestamp", mine.has("timestamp") ? mine.get("timestamp").getAsLong() : System.currentTimeMillis());
        m.addProperty("state", "1");
        store.table("chatMessages").add(m);
        return m;
    }

    private static String frame(String type, JsonObject msg) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        f.add("msg", msg);
        return Json.GSON.toJson(f);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        } else {
            ex.printStackTrace();
        }
    }
}
