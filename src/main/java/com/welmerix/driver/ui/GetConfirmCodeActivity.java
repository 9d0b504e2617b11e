/*
 * Takes the phone number from the intent and lets the user request a new SMS code or submit the
 * typed one. After a successful login it stores the returned token and a signed-in flag in shared
 * preferences, then opens MainActivity as the root of a new task. Both requests go through post.
 * post shows the loading state, sends the map as plain JSON, and calls the given listener only
 * when the code is "0000". Every other code shows its msg as a toast.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.weavey.loading.lib.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in, second step: the SMS code sent to the phone of ConfirmPhoneActivity (extra phoneNumber).
 */
public class GetConfirmCodeActivity extends AppCompatActivity {
    private LoadingLayout loadingLayout;
    private EditText edtCode;
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_confirm_code);
        phone = getIntent().getStringExtra("phoneNumber");
        loadingLayout = findViewById(R.id.loading_layout);
        edtCode = findViewById(R.id.edt_code);
        ((TextView) findViewById(R.id.txt_title)).setText("输入验证码");
        ((TextView) findViewById(R.id.txt_phone_number)).setText(phone);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.txt_resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend request uses the phone kept since onCreate; only the success toast
                // depends on the answer, and its content is not read.
                Map<String, Object> map = new HashMap<>();
                map.put("type", "1");
                map.put("source", "4");
                map.put("phone", phone);
                post("user/sms", map, new JsonRows.Listener() {
                    @Override
                    public void on(JSONObject result) {
                        Toast.makeText(GetConfirmCodeActivity.this, "获取验证码成功！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        findViewById(R.id.txt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The code is trimmed, so input made only of spaces counts as empty and no request is
        // made.
        String code = edtCode.getText().toString().trim();
        if (code.isEmpty()) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        post("user/driver/login", map, new JsonRows.Listener() {
            @Override
            public void on(JSONObject result) {
                // The token is read from data.token of the answer; apply() queues the preference
                // write without blocking, and it runs before MainActivity starts.
                getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE).edit()
                        .putString(ConfigType.ACCESS_TOKEN.name(), result.getJSONObject("data").getString("token"))
                        .putBoolean(ConfigType.SIGN_TAG.name(), true).apply();
                // NEW_TASK together with CLEAR_TASK removes this screen and everything below it,
                // so Back from the main screen does not return to sign-in.
                startActivity(new Intent(GetConfirmCodeActivity.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }

    /** Pre-login call: flat body like ConfirmPhoneActivity's; "0000" hands the answer on, else toast msg. */
    private void post(String url, Map<String, Object> map, JsonRows.Listener ok) {
        loadingLayout.setStatus(LoadingLayout.Loading);
        RestClient.builder()
                .url(url)
                .raw(JSON.toJSONString(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The loading state is cleared before the code is checked, so the listener
                        // and the error toast both start with the form visible.
                        loadingLayout.setStatus(LoadingLayout.Success);
                        JSONObject result = JSON.parseObject(response);
                        if ("0000".equals(result.getString("code"))) {
                            ok.on(result);
                        } else {
                            Toast.makeText(GetConfirmCodeActivity.this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error only clear the loading state, and the user gets no
                        // message.
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
    }
}
