// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: logs requests and responses of OkHttp.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Only BODY exists in this stub; OkGo's Level also has NONE, BASIC and HEADERS.
     */
    public enum Level {
        BODY
    }

    private static final long MAX_LOGGED_BODY = 1024L * 1024L;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Logger logger;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    /** The stand-in always logs headers and bodies (the app asks for BODY), so this has no effect. */
    public void setPrintLevel(Level level) {
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder out = new StringBuilder();
        out.append("--> ").append(request.method()).append(' ').append(request.url());
        out.append('\n').append(request.headers());
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            out.append('\n').append(buffer.readString(UTF8));
        }
        log(out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000L;
        out = new StringBuilder();
        out.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)");
        out.append('\n').append(response.headers());
        if (response.body() != null && isText(response.body().contentType())) {
            out.append('\n').append(response.peekBody(MAX_LOGGED_BODY).string());
        }
        log(out.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }
}
