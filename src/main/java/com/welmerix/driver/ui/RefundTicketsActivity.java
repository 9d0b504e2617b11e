package com.welmerix.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.app.CommonMethod;
import com.welmerix.driver.bean.CommonResponseBean;
import com.welmerix.driver.net.RestClient;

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
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.txt_confirm).setOnClickListener(v -> refund(getIntent().getStringExtra("orderId")));
    }

    private void refund(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(this, "该座位没有可退的订单！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        RestClient.builder()
                .url("order/intercity/refund")
                .raw(CommonMethod.getParams(params))
                .success(response -> {
                    CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                    if (bean.getCode().equals("0000")) {
                        Toast.makeText(getApplication(), "退票成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (bean.getCode().equals("1401")) {
                        CommonMethod.tokenTimeOut(this);
                    } else {
                        Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(() -> Toast.makeText(this, "网络异常，请重试", Toast.LENGTH_SHORT).show())
                .error((code, msg) -> Toast.makeText(this, "网络异常，请重试", Toast.LENGTH_SHORT).show())
                .build()
                .post();
    }
}
