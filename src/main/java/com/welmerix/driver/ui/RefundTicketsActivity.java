/*
 * Refunds the ticket of one order when the driver taps confirm; the order id arrives as the
 * "orderId" extra. onCreate sets the title and wires back to finish and confirm to refund. refund
 * rejects a missing id without calling the server, then posts the id; code "0000" toasts success
 * and closes, "1401" goes to token-timeout handling, and any other code shows the server's
 * message. Network failures and errors both show a retry toast and leave the screen open.
 */
package com.welmerix.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.net.RestClient;
import com.welmerix.driver.net.callback.IError;
import com.welmerix.driver.net.callback.IFailure;
import com.welmerix.driver.net.callback.ISuccess;

import java.util.HashMap;
import java.util.Map;

/**
 * Refund of a seat's ticket (extra orderId from IntercityWorkActivity's wait-trip dialog).
 */
public class RefundTicketsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_tickets);
        ((TextView) findViewById(R.id.txt_title)).setText("退票");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.txt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time from the starting intent.
                refund(getIntent().getStringExtra("orderId"));
            }
        });
    }

    private void refund(String orderId) {
        // Both a null and an empty id stop here, before any request is made.
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(this, "该座位没有可退的订单！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        RestClient.builder()
                .url("order/intercity/refund")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The whole response is mapped to a bean just to read code and msg.
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            // The application context is used so the toast still shows after this
                            // activity finishes.
                            Toast.makeText(getApplication(), "退票成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(RefundTicketsActivity.this);
                        } else {
                            // The screen stays open so the driver can try again.
                            Toast.makeText(RefundTicketsActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(RefundTicketsActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Server errors show the same retry message as network failures.
                        Toast.makeText(RefundTicketsActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
}
