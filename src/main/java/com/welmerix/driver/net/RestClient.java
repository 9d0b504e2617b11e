/*
 * Carries out one request described by a RestClientBuilder. post resolves the address and sends
 * raw as a JSON body through a shared OkHttpClient. It then sorts the outcome into the builder's
 * success, error or failure callback on the main thread, and skips any callback that is unset.
 */
package com.welmerix.driver.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POST JSON 请求：后台线程执行，回调在主线程，每个请求只回调一次
 */
public class RestClient {
    /** 接口地址（以 / 结尾），由 App 从 api_host 读取 */
    public static String HOST = "";
    /**
     * Package-private and shared with HttpManger, so all requests use one OkHttp connection pool
     * and dispatcher.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final RestClientBuilder builder;

    RestClient(RestClientBuilder builder) {
        this.builder = builder;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    public void post() {
        // Only a path is joined to HOST, so "user/driver/current" becomes HOST +
        // "user/driver/current". While HOST is still empty, OkHttp rejects the relative address
        // with an IllegalArgumentException thrown from post itself.
        String url = builder.url.startsWith("http://") || builder.url.startsWith("https://") ? builder.url : HOST + builder.url;
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, builder.raw == null ? "" : builder.raw)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final int code = response.code();
                    final String msg = response.message();
                    // The body is read here on OkHttp's thread because the finally block closes
                    // the response before the posted runnable runs. A read error becomes a
                    // failure.
                    final String body = response.body().string();
                    HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any status outside 200 to 299, such as 404 or 500, goes to error
                            // with the reason phrase, not to success.
                            if (code >= 200 && code < 300) {
                                if (builder.success != null) builder.success.onSuccess(body);
                            } else if (builder.error != null) {
                                builder.error.onError(code, msg);
                            }
                        }
                    });
                } catch (IOException e) {
                    failure();
                } finally {
                    response.close();
                }
            }
        });
    }

    private void failure() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (builder.failure != null) builder.failure.onFailure();
            }
        });
    }
}
