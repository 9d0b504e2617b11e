/*
 * Shared request helpers. getParams wraps request data together with the stored access token.
 * tokenTimeOut ends an expired session: it clears the token and the sign flag, opens the phone
 * login screen in a fresh task, and finishes the calling activity.
 */
package com.welmerix.driver.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.App;
import com.welmerix.driver.ui.ConfirmPhoneActivity;

import java.util.HashMap;
import java.util.Map;

public class CommonMethod {

    /**
     * 请求体：{"token":..., "data":{...}}，map 为 null 时 data 为 {}
     */
    public static String getParams(Map<String, Object> map) {
        // The true argument makes fastjson keep insertion order, so token is serialized before
        // data.
        JSONObject json = new JSONObject(true);
        json.put("token", App.me().getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE)
                .getString(ConfigType.ACCESS_TOKEN.name(), ""));
        json.put("data", map == null ? new HashMap<String, Object>() : map);
        return json.toJSONString();
    }

    /**
     * token 失效：清除登录信息，回到登录页。同一页面的并发请求只跳转一次
     */
    public static void tokenTimeOut(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
        boolean signed = !TextUtils.isEmpty(sp.getString(ConfigType.ACCESS_TOKEN.name(), "")) || sp.getBoolean(ConfigType.SIGN_TAG.name(), false);
        // The redirect runs while a sign-in mark remains or the activity is still alive. The first
        // call removes the marks, so a later call from a finishing activity only finishes it.
        if (signed || !(activity.isFinishing() || activity.isDestroyed())) {
            // commit() writes synchronously, so the marks are gone before a second callback reads
            // them.
            sp.edit().remove(ConfigType.ACCESS_TOKEN.name()).remove(ConfigType.SIGN_TAG.name()).commit();
            Toast.makeText(activity.getApplicationContext(), "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, ConfirmPhoneActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
