/*
 * Builds the chat server's WebSocket and HTTP endpoint strings once, at class initialization, by
 * appending fixed paths to two base URLs.
 */
package com.jk51.clouddoc.api;

public class ChatUrls {
    public static String wsBaseUrl;
    public static String httpBaseUrl;

    public static String wsExpertChatUrl;
    public static String wsPatientChatUrl;

    /**
     * The final fields below can be assigned only in the static block, unlike the four publicly
     * writable fields above.
     */
    public static final String avatarDoctorUrl;
    public static final String avatarPatientUrl;
    public static final String uploadChatFileUrl;
    public static final String chatHistoryUrl;
    public static final String resetEasemobPasswordUrl;
    public static final String initEasemobUrl;

    static {
        // The bases must be set first because every later line concatenates them. The results are
        // fixed strings, so reassigning a base afterwards changes no derived URL.
        wsBaseUrl = "ws://203.0.113.10:9090/cloudDoctor/";
        httpBaseUrl = "http://203.0.113.10:9090/cloudDoctor/";

        wsExpertChatUrl = wsBaseUrl + "expertChat/";
        wsPatientChatUrl = wsBaseUrl + "patientConsultChat/";

        avatarDoctorUrl = httpBaseUrl + "static/images/chat/yishengtx.png";
        avatarPatientUrl = httpBaseUrl + "static/images/chat/man.png";
        uploadChatFileUrl = httpBaseUrl + "api/uploadChatFile";
        chatHistoryUrl = httpBaseUrl + "chat/getChatHistoryMessage";
        resetEasemobPasswordUrl = httpBaseUrl + "chat/resetEasemobPassword";
        initEasemobUrl = httpBaseUrl + "chat/initEasemob";
    }
}
