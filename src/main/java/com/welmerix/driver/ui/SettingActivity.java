/*
 * Settings screen with four tap handlers. Back closes it, and two entries open the QR code and
 * user agreement screens. Sign-out clears the stored login and restarts the app at phone
 * confirmation. All the state it changes lives in the common shared preferences file.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

/**
 * Settings: the driver's QR code, the user agreement, and sign-out.
 */
public class SettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.txt_title)).setText("设置");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.txt_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, CodeActivity.class));
            }
        });
        findViewById(R.id.txt_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, UserAgreementAcitvity.class));
            }
        });
        findViewById(R.id.txt_sign_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out removes the access token and sets the sign flag to false. apply()
                // updates the in-memory preferences at once, so the next screen already sees the
                // signed-out state.
                getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE).edit()
                        .remove(ConfigType.ACCESS_TOKEN.name())
                        .putBoolean(ConfigType.SIGN_TAG.name(), false).apply();
                // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back from phone
                // confirmation cannot return to signed-in screens.
                startActivity(new Intent(SettingActivity.this, ConfirmPhoneActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }
}
