// Stand-in for the vendored Baidu OCR camera screen (no camera or OCR service here): it closes at once with
// RESULT_CANCELED and no recognition, so the caller's form stays as typed.
package com.welmerix.driver.utils.baiduai.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
