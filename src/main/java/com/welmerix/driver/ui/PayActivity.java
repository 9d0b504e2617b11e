/*
 * Shows an order's price and seat and starts a WeChat payment for it. onCreate binds the views,
 * then reads price, seat number and order number from the intent and creates the WeChat API
 * handle. Pressing pay with WeChat selected posts the order id to the server's unified-order
 * endpoint. It copies the returned signed fields into a PayReq and hands that to WeChat. Every
 * outcome of the server call except an expired token returns the loading layout to Success, so the
 * screen stays usable.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.PayInfoBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;
import com.welmerix.driver.utils.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weavey.loading.lib.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_seat_number)
    TextView txtSeatNumber;
    @BindView(R.id.txt_money)
    TextView txtMoney;

    @BindView(R.id.rdb_wxpay)
    RadioButton rdbWxpay;
    @BindView(R.id.rdb_alipay)
    RadioButton rdbAlipay;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private String skipTag;

    /**
     * Read in initView and sent as orderId; it is null if the intent has no orderNo extra.
     */
    private String orderNo;

    // 微信 API 实例
    private IWXAPI api;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @OnClick(R.id.rdb_wxpay)
    void clickWxpay() {
        // The handler only sets checked to true. payNow reads both buttons, and WeChat is tested
        // first, so it wins if both report checked.
        rdbWxpay.setChecked(true);
    }

    @OnClick(R.id.rdb_alipay)
    void clickAlipay() {
        rdbAlipay.setChecked(true);
    }

    @OnClick(R.id.btn_pay)
    void payNow() {
        if (rdbWxpay.isChecked()) {
            wxPay();
        } else if (rdbAlipay.isChecked()) {
            Toast.makeText(this, "暂未开通支付宝支付，请使用微信支付！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.pay));
        Intent intent = getIntent();
        txtMoney.setText(intent.getStringExtra("price"));
        // The seat number is shown with a suffix appended to the raw extra.
        txtSeatNumber.setText(intent.getStringExtra("seatNo") + "号座");
        orderNo = intent.getStringExtra("orderNo");
        //第一步：建立一个IWXAPI接口的实例
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
    }

    private void initData() {

    }


    /*
       支付
     */
    private void wxPay() {
        // Shows the loading view while the unified-order request is in flight.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderNo);
        RestClient.builder()
                .url("order/wxpay/driver/unifiedorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("PayDebug", "response是" + response);
                        PayInfoBean payInfoBean = JSONObject.parseObject(response, PayInfoBean.class);
                        // Only "0000" leads to a payment request; "1401" hands off to the
                        // token-timeout handler, and any other code shows the server message.
                        if (payInfoBean.getCode().equals("0000")) {
                            //第二步：调用微信支付接口
                            PayReq payReq = new PayReq();
                            // The request fields are taken from the server's signed response
                            // unchanged, since WeChat checks them against the signature.
                            payReq.appId = payInfoBean.getData().getAppid();
                            payReq.partnerId = payInfoBean.getData().getPartnerid();
                            payReq.prepayId = payInfoBean.getData().getPrepayid();
                            payReq.nonceStr = payInfoBean.getData().getNoncestr();
                            payReq.timeStamp = payInfoBean.getData().getTimestamp();
                            // The WeChat app-pay API expects this fixed package value rather than
                            // one from the server.
                            payReq.packageValue = "Sign=WXPay";
                            payReq.sign = payInfoBean.getData().getSign();
                            payReq.extData = "app data";
                            // sendReq only passes the request to WeChat; the payment result is not
                            // returned to this method.
                            api.sendReq(payReq);
                            // Success here means the request was handed off, not that payment
                            // completed.
                            loadingLayout.setStatus(LoadingLayout.Success);
                        } else if (payInfoBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(PayActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(PayActivity.this, payInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failure and server error both clear the loading view without a
                        // message, leaving the pay button usable again.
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

    /**
     * 微信支付生成MD5签名
     *
     * @param partnerid
     * @param prepayid
     * @param packageValue
     * @param noncestr
     * @param timestamp
     * @param key
     * @return
     */
    public static String signNum(String partnerid, String prepayid, String packageValue, String noncestr, String timestamp, String key) {
        // Keys are joined in ascending name order: appid, noncestr, package, partnerid, prepayid,
        // timestamp. Then "&key=" plus key is appended. For example, noncestr "ab" and timestamp
        // "1" give "...&noncestr=ab&package=...&timestamp=1&key=...".
        String fields = "appid=WECHAT_APP_ID_PLACEHOLDER&noncestr=" + noncestr + "&package=" + packageValue + "&partnerid=" + partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp;
        // The secret key is appended after the sorted fields and is not one of them.
        String signSource = fields + "&key=" + key;
        // getBytes uses the platform default charset, and the digest string is uppercased before
        // it is returned.
        return MD5.getMessageDigest(signSource.getBytes()).toUpperCase();
    }
}
