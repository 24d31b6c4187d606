/*
 * Stand-in for Fast Android Networking: a form POST sent with OkHttp off the main thread; the
 * listener is called on the main thread. When the http.proxyHost/http.proxyPort system properties
 * are set, the request goes to that HTTP proxy as plain HTTP (https URLs are rewritten to http).
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Map<String, String> bodyParameters;

    ANRequest(PostRequestBuilder<?> builder) {
        this.url = builder.url;
        this.bodyParameters = new LinkedHashMap<>(builder.bodyParameters);
    }

    public void getAsString(final StringRequestListener listener) {
        FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
        for (Map.Entry<String, String> parameter : bodyParameters.entrySet()) {
            form.add(parameter.getKey(), parameter.getValue());
        }
        HttpUrl httpUrl = HttpUrl.get(url);
        OkHttpClient client = CLIENT;
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null && !proxyHost.isEmpty()) {
            int proxyPort = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
            client = CLIENT.newBuilder()
                    .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)))
                    .build();
            // Rewriting https to http happens only in this stub; Fast Android Networking sends the
            // URL as given.
            if (httpUrl.isHttps()) {
                httpUrl = httpUrl.newBuilder().scheme("http").build();
            }
        }
        Request request = new Request.Builder().url(httpUrl).post(form.build()).build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(mainHandler, listener, new ANError(0, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        // Only the status code is passed on, whereas the library's ANError for an
                        // error response also carries the response body through getErrorBody.
                        deliverError(mainHandler, listener, new ANError(response.code(), null));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    deliverError(mainHandler, listener, new ANError(0, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(Handler mainHandler, final StringRequestListener listener,
                                     final ANError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder<T>> {

        private final String url;
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private Priority priority = Priority.MEDIUM;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        /** A null value is sent as an empty string. */
        @SuppressWarnings("unchecked")
        public T addBodyParameter(String key, String value) {
            bodyParameters.put(key, value == null ? "" : value);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setPriority(Priority priority) {
            // Stored only here; Fast Android Networking orders its request queue by this priority.
            this.priority = priority;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
