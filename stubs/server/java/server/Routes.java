// Part of the backend stand-in for the app's unreachable server (see BackendServer).
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The endpoint table: path → handler. Endpoints that belong to a logged-in doctor check the
 * "token" header: a missing or empty token is accepted (the app sends it only after login), a
 * token that is no user's current session gets 501, which makes the app log out.
 */
final class Routes {

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean session;
        final boolean chatStyle;

        Route(Handler handler, boolean session, boolean chatStyle) {
            this.handler = handler;
            this.session = session;
            this.chatStyle = chatStyle;
        }
    }

    /** The path prefix of the doctors' API. */
    static final String CD = "/cloudDoctor/api/";

    private static final String SESSION_MSG = "登录已失效，请重新登录";

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;

    Routes(Store store) {
        this.store = store;
    }

    /** An endpoint used before login (login, registration and its lists, app info, SMS). */
    void open(String path, Handler h) {
        routes.put(path, new Route(h, false, false));
    }

    /** An endpoint of a logged-in doctor, answering rspCode/rspMsg. */
    void session(String path, Handler h) {
        routes.put(path, new Route(h, true, false));
    }

    /** A chat endpoint of a logged-in doctor, answering code/msg. */
    void chat(String path, Handler h) {
        routes.put(path, new Route(h, true, true));
    }

    boolean has(String path) {
        return routes.containsKey(path);
    }

    /** Runs the endpoint; the caller holds the store's lock. */
    JsonObject call(Req r) throws Exception {
        Route route = routes.get(r.path);
        if (route.session && !r.token.isEmpty() && !store.isSessionToken(r.token)) {
            return route.chatStyle
                    ? Json.chat(Json.SESSION_INVALID, SESSION_MSG)
                    : Json.err(Json.SESSION_INVALID, SESSION_MSG);
        }
        return route.handler.handle(r);
    }
}
