/*
 * Static helpers over RestClient. HttpPost sends an object as JSON and reports through one
 * HttpBack, and httpStatus and getMsg read the code and msg of an answer. downFileUrl writes a GET
 * response to a file on OkHttp's thread, then reports on the main thread through result.
 */
package com.welmerix.driver.net;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.net.callback.HttpBack;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManger {
    /** 文件下载目录 */
    public static final String downFile = Environment.getExternalStorageDirectory().getPath() + "/mt/file/";
    /** 线上接口地址，请求时换成 api_host */
    private static final String SERVER = "https://api.ride-service.example/";

    /**
     * 以 JSON 提交 param，成功回调响应文本，失败回调 null / 错误信息
     */
    public static void HttpPost(Object param, String url, final HttpBack back) {
        // A full address on SERVER is rewritten to the configured host, so callers may pass either
        // form: SERVER + "a/b" becomes RestClient.HOST + "a/b". Any other url goes to RestClient
        // unchanged.
        if (url.startsWith(SERVER)) url = RestClient.HOST + url.substring(SERVER.length());
        RestClient.builder()
                .url(url)
                .raw(JSON.toJSONString(param))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        back.onSuccess(response);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A transport failure reports null, while a non-2xx status reports its
                        // reason phrase.
                        back.onFail(null);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        back.onFail(msg);
                    }
                })
                .build()
                .post();
    }

    public static boolean httpStatus(String json) {
        try {
            // True only for code "0000"; text that is not JSON, including null, lands in the catch
            // and gives false.
            return "0000".equals(JSONObject.parseObject(json).getString("code"));
        } catch (Exception e) {
            return false;
        }
    }

    public static String getMsg(String json) {
        try {
            String msg = JSONObject.parseObject(json).getString("msg");
            // A missing msg and unparsable text both give the empty string, so callers can show
            // the result without a null check.
            return msg == null ? "" : msg;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * GET 下载到 path，成功回调 File，失败回调 null（flag、context 未使用）
     */
    public static void downFileUrl(String url, final String path, boolean flag, Context context, final HttpBack back) {
        RestClient.CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result(back, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = null;
                try {
                    // A non-2xx response writes nothing and leaves file null, so it is reported as
                    // a failure, the same as an IOException while writing.
                    if (response.isSuccessful()) {
                        File f = new File(path);
                        // The result of mkdirs is not checked; a folder that cannot be made
                        // surfaces as an IOException when the stream opens.
                        f.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(f);
                        try {
                            out.write(response.body().bytes());
                        } finally {
                            out.close();
                        }
                        file = f;
                    }
                } catch (IOException ignored) {
                } finally {
                    response.close();
                }
                result(back, file);
            }
        });
    }

    private static void result(final HttpBack back, final File file) {
        // OkHttp calls back on its own thread, so the result is posted to RestClient's main-thread
        // handler and HttpBack may touch views.
        RestClient.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (file != null) back.onSuccess(file);
                else back.onFail(null);
            }
        });
    }
}
