package com.welmerix.driver.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * "Save" of the QR pay screen (UpdateAddressPayActivity). An app cannot capture another screen
 * without the user's screen-capture consent flow, so this only tells the driver how to keep the
 * code and closes.
 */
public class ScreenShotActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(getApplication(), "请使用手机截屏保存二维码", Toast.LENGTH_LONG).show();
        finish();
    }
}
