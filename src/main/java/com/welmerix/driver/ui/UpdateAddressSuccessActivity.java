/*
 * Confirmation screen titled "支付成功"; both img_back and btn_back simply close it. onCreate copies
 * the wxPayBack extra into a static flag, which UpdateAddressPayActivity reads and clears in its
 * onResume to close itself once the driver comes back to it.
 */
package com.welmerix.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerix.driver.R;

public class UpdateAddressSuccessActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_back)
    void btnBack() {
        finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_add_sucess);
        ButterKnife.bind(this);
        txtTitle.setText("支付成功");
        // Overwrites the static flag every time, setting it to false when the extra is absent.
        wxPayBack = getIntent().getBooleanExtra("wxPayBack",false);

    }

    /**
     * Static, so one value is shared by every instance and outlives this activity until another
     * screen resets it.
     */
    public static boolean wxPayBack;
}
