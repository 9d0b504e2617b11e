/*
 * Lists the driver's bill entries through JsonRows and shows the total the server returns with
 * them. Tapping a row opens that bill's detail.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;
import com.welmerix.driver.utils.timer.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The driver's bills (流水账单) with their total; a row opens BillDetailActivity.
 */
public class WaterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.txt_title)).setText("流水账单");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView txtTotal = findViewById(R.id.txt_total);
        txtTotal.setVisibility(View.VISIBLE);
        JsonRows rows = new JsonRows(this, getWindow().getDecorView(), new JsonRows.Rows() {
            @Override
            public String[] lines(JSONObject item) {
                // Row line one is the note followed by the amount after ￥; line two is the
                // creation time passed through TimeUtils.StringToDate.
                return new String[]{
                        JsonRows.text(item, "note") + "  ￥" + JsonRows.text(item, "amount"),
                        TimeUtils.StringToDate(JsonRows.text(item, "createTime"))};
            }
        });
        // onData receives the response's data object rather than a row, and totalPrice is read
        // from it.
        rows.onData = new JsonRows.Listener() {
            @Override
            public void on(JSONObject data) {
                txtTotal.setText("合计：￥" + JsonRows.text(data, "totalPrice"));
            }
        };
        // Both listeners are set before load, so they are in place when the request is issued.
        rows.onClick = new JsonRows.Listener() {
            @Override
            public void on(JSONObject item) {
                // The detail screen receives the row's id and note as string extras.
                startActivity(new Intent(WaterActivity.this, BillDetailActivity.class)
                        .putExtra("id", JsonRows.text(item, "id")).putExtra("note", JsonRows.text(item, "note")));
            }
        };
        Map<String, Object> params = new HashMap<>();
        // Filter values are sent as strings, like the other parameter maps in these screens.
        params.put("billType", "0");
        params.put("operatorType", "0");
        rows.load("order/shuntorder/getbillofdriver", params);
    }
}
