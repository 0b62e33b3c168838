// Stand-in for Fast Android Networking (com.androidnetworking): a built request. getAsString sends
// it with OkHttp on a background thread and calls the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private final OkHttpClient client;

    private ANRequest(Request request, OkHttpClient client) {
        this.request = request;
        this.client = client;
    }

    public void getAsString(final StringRequestListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, new ANError(0, null, "connection failed: " + e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverError(listener, new ANError(response.code(), null, "reply could not be read: " + e.getMessage(), e));
                    return;
                }
                if (response.isSuccessful()) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(body);
                        }
                    });
                } else {
                    deliverError(listener, new ANError(response.code(), body, "server answered HTTP " + response.code(), null));
                }
            }
        });
    }

    private static void deliverError(final StringRequestListener listener, final ANError error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    public static class PostRequestBuilder {

        private final String url;
        private String contentType;
        private byte[] body = new byte[0];
        private Object tag;
        private OkHttpClient client = DEFAULT_CLIENT;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public PostRequestBuilder addByteBody(byte[] body) {
            this.body = body;
            return this;
        }

        /**
         * This stub only hands the tag to OkHttp as the request tag, whereas Fast Android
         * Networking also records it so that requests can be cancelled by tag through
         * AndroidNetworking.
         */
        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        // Requests are sent in the order they are made, whatever the priority.
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public PostRequestBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ANRequest build() {
            MediaType type = contentType == null ? null : MediaType.parse(contentType);
            Request request = new Request.Builder()
                    .url(url)
                    .tag(tag)
                    .post(RequestBody.create(type, body))
                    .build();
            return new ANRequest(request, client);
        }
    }
}
