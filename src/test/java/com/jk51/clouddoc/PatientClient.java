/*
 * Drives the patient's side of a chat over a WebSocket for tests. connect builds the socket URL
 * from four visit codes and blocks until the socket opens. onMessage queues every incoming text
 * frame, and next takes frames off that queue in arrival order. say sends one message wrapped
 * under a "mine" key and takes the very next frame as its acknowledgement, so any frames already
 * queued must be read before calling it. upload posts a multipart image over HTTP, apart from the
 * socket, and returns the stored file's address.
 */
package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jk51.clouddoc.api.ChatUrls;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A patient's chat client on the stand-in's patient path
 * /cloudDoctor/patientConsultChat/{patientFlow}/{userFlow}/{schcode}/{reservcode}.
 */
final class PatientClient extends WebSocketClient implements AutoCloseable {
    /**
     * Filled by onMessage on the socket's thread and drained by next on the test thread;
     * LinkedBlockingQueue is thread-safe, so the two sides need no other locking.
     */
    final BlockingQueue<String> frames = new LinkedBlockingQueue<>();
    private final String patientFlow;
    private final String reservcode;

    private PatientClient(URI uri, String patientFlow, String reservcode) {
        super(uri);
        this.patientFlow = patientFlow;
        this.reservcode = reservcode;
    }

    static PatientClient connect(String patientFlow, String userFlow, String schcode, String reservcode)
            throws Exception {
        // Segments follow the base URL in the order patientFlow, userFlow, schcode, reservcode,
        // joined by "/" with no escaping; URI.create throws IllegalArgumentException if a code
        // holds characters that are not legal in a URI.
        PatientClient client = new PatientClient(URI.create(ChatUrls.wsPatientChatUrl + patientFlow + "/" + userFlow
                + "/" + schcode + "/" + reservcode), patientFlow, reservcode);
        // Fails the test, rather than returning an unopened client, if the handshake has not
        // completed within 10 seconds.
        assertTrue(client.connectBlocking(10, TimeUnit.SECONDS));
        return client;
    }

    /** Sends a message as the patient's app does and waits for its acknowledgement. */
    void say(String type, String content) throws Exception {
        JsonObject mine = new JsonObject();
        mine.addProperty("id", patientFlow);
        mine.addProperty("type", type);
        mine.addProperty("content", content);
        mine.addProperty("avatar", "");
        mine.addProperty("timestamp", System.currentTimeMillis());
        mine.addProperty("businessFlow", reservcode);
        mine.addProperty("businessType", "1");
        // Removing the dashes from a random UUID leaves a 32-character hex id that differs on
        // every call.
        mine.addProperty("messageId", UUID.randomUUID().toString().replace("-", ""));
        JsonObject frame = new JsonObject();
        frame.add("mine", mine);
        send(frame.toString());
        // Whatever frame arrives next is treated as the reply, so a push to the patient that lands
        // before the acknowledgement makes this assertion fail.
        JsonObject ack = next();
        assertEquals("TYPE_ACK_MESSAGE", ack.get("type").getAsString());
    }

    /** Uploads a file as the patient's app does; returns its URL. */
    String upload(String name, byte[] bytes) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileName", name).addFormDataPart("fileType", "img")
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/png"), bytes))
                .build();
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url(ChatUrls.uploadChatFileUrl).post(body).build()).execute().body().string();
        // Reads data.src from the JSON reply; a reply without that shape throws instead of
        // returning null.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("src").getAsString();
    }

    /** The next frame the stand-in sent to the patient. */
    JsonObject next() {
        String[] frame = new String[1];
        // The lambda can only capture effectively final locals, so the one-element array carries
        // the polled frame out of it; the test fails if no frame turns up within 10 seconds.
        assertTrue("no frame for the patient", AppDriver.waitFor(() -> (frame[0] = frames.poll()) != null, 10000));
        return new JsonParser().parse(frame[0]).getAsJsonObject();
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
        frames.add(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
        // Errors are only printed; a failure surfaces later when next or connect times out.
        ex.printStackTrace();
    }
}
