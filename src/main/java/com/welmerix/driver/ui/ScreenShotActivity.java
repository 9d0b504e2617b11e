package com.welmerix.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.welmerix.driver.service.ScreenShotService;

/**
 * "Save" of the QR pay screen (UpdateAddressPayActivity): a see-through screen over it that asks for
 * the driver's screen-capture consent. With it, ScreenShotService saves one picture of the pay screen
 * beneath to the phone's pictures; without it, the driver is told nothing was saved.
 */
public class ScreenShotActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent(),
                UpdateAddressPayActivity.REQUEST_MEDIA_PROJECTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ContextCompat.startForegroundService(this, new Intent(this, ScreenShotService.class)
                    .putExtra("resultCode", resultCode).putExtra("data", data));
        } else {
            Toast.makeText(getApplication(), "已取消保存二维码", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
