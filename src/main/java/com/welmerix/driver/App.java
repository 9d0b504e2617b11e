/*
 * Keeps the running Application in a static field so code without a Context can reach it through
 * me(), and sets RestClient.HOST from a string resource at start-up.
 */
package com.welmerix.driver;

import android.app.Application;
import android.text.TextUtils;

import com.welmerix.driver.net.RestClient;

import java.util.Map;

/**
 * 应用入口：保存实例，配置接口地址
 */
public class App extends Application {
    private static App app;
    /** 正在申请中的发票（开票支付流程暂存），支付结束后清除 */
    public static Map<String, Object> invoice;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        RestClient.HOST = getString(R.string.api_host);
    }

    public static App me() {
        return app;
    }

    public static void clearInvoice() {
        invoice = null;
    }

    /**
     * Null and empty both become "", so callers can display the result without a check.
     */
    public static String getData(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }
}
