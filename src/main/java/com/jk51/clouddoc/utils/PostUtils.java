/*
 * Sends one POST per requestPatientData call, with a JSON body, through a client shared by all
 * instances, and reports to that instance's listener. The call is executed synchronously on the
 * shared client's dispatcher executor instead of through enqueue. So all four callbacks run in one
 * sequence on that pool thread.
 */
package com.jk51.clouddoc.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON body with OkHttp, off the calling thread. The listener is called on OkHttp's
 * thread, in the order loadStart, then onSuccessed or onFail, then loadEnd.
 */
public class PostUtils {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    private final PostListener listener;

    public PostUtils(PostListener listener) {
        this.listener = listener;
    }

    public void requestPatientData(String url, String json) {
        final Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json))
                .build();
        client.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                listener.loadStart();
                // try-with-resources closes the response. The whole body is read into a string
                // before the status is checked, so error replies also reach ErrorsUtils.errors.
                try (Response response = client.newCall(request).execute()) {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        listener.onSuccessed(body);
                    } else {
                        listener.onFail(ErrorsUtils.errors(body));
                    }
                } catch (IOException e) {
                    // A network failure has no body, so null goes to ErrorsUtils.errors, and
                    // loadEnd still follows below.
                    listener.onFail(ErrorsUtils.errors(null));
                }
                listener.loadEnd();
            }
        });
    }

    public interface PostListener {
        void loadStart();

        void loadEnd();

        void onSuccessed(String body);

        void onFail(String msg);
    }
}
