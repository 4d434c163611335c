// Backend stand-in for the app's server (its …/cloudDoctor/… and …/internet_visualized/… URLs),
// which cannot be reached here: a small local program with the state in memory, seeded from
// stubs/server/seed.json. The app reaches it through the JVM proxy setting (http.proxyHost = the
// loopback address, http.proxyPort=<httpPort>), so requests arrive in absolute form and are routed
// by their path only; the chat WebSocket (ChatUrls) is pointed at <wsPort>.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final int DEFAULT_HTTP_PORT = 9090;
    private static final int DEFAULT_WS_PORT = 9091;

    private final Store store;
    private final Routes routes;
    private final HttpServer http;
    private final ExecutorService executor;
    private final ChatServer chat;

    private BackendServer(int httpPort, int wsPort) throws IOException {
        store = Store.load();
        routes = new Routes(store);
        RecipeApi recipeApi = new RecipeApi(store);
        new AccountApi(store).register(routes);
        new ConsultApi(store).register(routes);
        new MessageApi(store).register(routes);
        new ChatApi(store).register(routes);
        new InfoApi(store).register(routes);
        new RecordApi(store, recipeApi).register(routes);
        new VideoApi(store).register(routes);
        new PatientApi(store).register(routes);
        new CheckAssayApi(store).register(routes);
        recipeApi.register(routes);

        executor = Executors.newCachedThreadPool();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();

        chat = new ChatServer(store, new InetSocketAddress(InetAddress.getLoopbackAddress(), wsPort));
        try {
            chat.startAndWait();
        } catch (IOException e) {
            http.stop(0);
            executor.shutdownNow();
            throw e;
        }
    }

    /** Starts the HTTP and the WebSocket server on the loopback address; a port of 0 takes any free port. */
    public static BackendServer start(int httpPort, int wsPort) throws IOException {
        return new BackendServer(httpPort, wsPort);
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return chat.getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** For tests: the last SMS code the stand-in sent to a mobile number (what the phone shows), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSmsCode(mobile);
        }
    }

    /** For tests: sets the version (code and name) of the app info the stand-in serves for an app type. */
    public void setAppVersion(String appType, String version, String versionName) {
        synchronized (store) {
            JsonObject info = store.find("appInfo", "appType", appType);
            info.addProperty("version", version);
            info.addProperty("versionName", versionName);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Store.StoredFile file;
            String query = ex.getRequestURI().getRawQuery();
            synchronized (store) {
                // a page that a query names (resInfo?infoFlow=1) is stored under path and query
                file = store.files.get(query == null ? path : path + "?" + query);
                if (file == null) {
                    file = store.files.get(path);
                }
            }
            if (file != null) {
                send(ex, 200, file.contentType, file.bytes);
            } else if (!routes.has(path)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = new Req(ex);
                JsonObject reply;
                synchronized (store) {
                    reply = routes.call(r);
                }
                send(ex, 200, "application/json; charset=utf-8",
                        Json.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Starts on the ports given as arguments (HTTP, WebSocket), by default 9090 and 9091. */
    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_WS_PORT;
        BackendServer server = start(httpPort, wsPort);
        System.out.println("backend stand-in: http port " + server.httpPort() + ", ws port " + server.wsPort());
    }
}
