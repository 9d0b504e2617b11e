/*
 * Shows the result of a WeChat payment and then sends the user on. onCreate and onNewIntent both
 * hand their intent to the SDK, which calls onResp. onResp shows success or failure views from
 * errCode. On success it routes by a pay-source code read from SharedPreferences; on failure it
 * routes only source 10005, to InvoiceActivity. The handler dismisses any showing progress dialog,
 * then toasts for message 5 or finishes for message 11.
 */
package com.welmerix.driver.wxapi;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerix.driver.App;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.ui.IntercityWorkActivity;
import com.welmerix.driver.ui.InvoiceActivity;
import com.welmerix.driver.ui.InvoiceRecordActivity;
import com.welmerix.driver.ui.UpdateAddressSuccessActivity;
import com.welmerix.driver.utils.ProgressHUD;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调
 */

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private TextView payResult;
    private TextView thanks;
    private ImageView img_result;
    /**
     * Written only on the success path; the failure branch reads into a local of the same name.
     */
    private int fromResource;
    /**
     * Key of the boolean extra that onResp sets to true on every Intent it starts.
     */
    public static final String WXPAY_BACK = "wxPayBack";

    private int errcode;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * The handler dismisses it only when it is non-null and showing.
     */
    ProgressHUD progressHUD;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_activity);
        ButterKnife.bind(this);
        // Runs after setContentView because it reads the content view's first child, which would
        // be null before the layout is set.
        setStateBar();
        txtTitle.setText(getResources().getString(R.string.pay_result));
        payResult = (TextView) findViewById(R.id.pay_result);
        thanks = (TextView) findViewById(R.id.thanks);
        img_result = (ImageView) findViewById(R.id.result_img);
        //接收intent传递的数据
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Comes after the views are looked up, since handleIntent may call onResp, which writes to
        // them.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the first
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Message 5 toasts msg.obj, which must be a String, and message 11 closes the screen.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    if (progressHUD != null && progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    Toast.makeText(WXPayEntryActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 11:
                    if (progressHUD != null && progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    finish();
                    break;
            }
            return false;
        }
    });


    //微信支付回调
    @Override
    public void onResp(BaseResp resp) {
        //保存返回码
        errcode = resp.errCode;
        // Resets the static flag on UpdateAddressSuccessActivity on every response, before
        // branching.
        UpdateAddressSuccessActivity.wxPayBack = false;
        Log.e("datadata", "resp.code--->" + resp.errCode);
        // An errCode of 0 is success in the WeChat SDK; any other code, cancel included, takes the
        // failure branch.
        if (errcode == 0) {
            payResult.setText(getResources().getString(R.string.pay_succeed));
            payResult.setTextColor(getResources().getColor(R.color.orange));
            img_result.setImageResource(R.mipmap.pay_success_img);
            thanks.setVisibility(View.VISIBLE);
            //从SharedPreferences中取出存储的支付来源
            fromResource = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(),
                    MODE_PRIVATE).getInt(ConfigType.PAY_FORM.name(), 0);

            // The stored source defaults to 0, and 0 or any unlisted value matches no case, so the
            // success screen stays open.
            switch (fromResource) {
                case 10001:
                    Intent workIntent = new Intent(this, IntercityWorkActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops the current task, this activity
                    // included, so no finish() call is needed here.
                    workIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    workIntent.putExtra(WXPAY_BACK, true);
                    startActivity(workIntent);
                    break;
                // Sources 10002 and 10003 only close this screen, showing the caller again.
                case 10002:
                    finish();
                    break;
                case 10003:
                    finish();
                    break;
                case 10004:
                    Intent successIntent = new Intent(this, UpdateAddressSuccessActivity.class);
                    successIntent.putExtra(WXPAY_BACK, true);
                    startActivity(successIntent);
                    finish();
                    break;
                case 10005:
                    // The invoice data is cleared before the record screen opens.
                    App.clearInvoice();
                    Intent recordIntent = new Intent(this, InvoiceRecordActivity.class);
                    recordIntent.putExtra(WXPAY_BACK, true);
                    startActivity(recordIntent);
                    finish();
                    break;
            }

        } else {
            //从SharedPreferences中取出存储的数据，用于判断跳转到哪个页面
            int fromResource = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE).getInt(ConfigType.PAY_FORM.name(), 0);
            // A failed payment from source 10005 goes back to InvoiceActivity instead of showing
            // the failure views.
            if (fromResource == 10005) {
                App.clearInvoice();
                Intent intent = new Intent(this, InvoiceActivity.class);
                intent.putExtra(WXPAY_BACK, true);
                startActivity(intent);
                finish();
            } else {
                payResult.setTextColor(getResources().getColor(R.color.dark_grey));
                payResult.setText(getResources().getString(R.string.pay_fail));
                img_result.setImageResource(R.mipmap.pay_failed_img);
                thanks.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 让状态栏透明
     */
    @TargetApi(21)
    private void setStateBar() {
        // On API 21 and up, the status bar is made translucent, and the first content child fits
        // system windows so the layout is padded below the bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, true);
            }
        }
    }
}
