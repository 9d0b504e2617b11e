/*
 * Lists the frequent riders through JsonRows and shows an add action. It can also work as a
 * picker. The row click is set only outside "personal_center" mode, so in that mode rows have no
 * click handler. JsonRows keeps the url and params of the first load, so the plain load in
 * onRestart repeats the same request when the user comes back, for example from the add screen.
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

import java.util.HashMap;
import java.util.Map;

/**
 * The driver's frequent riders. Opened with skip_tag "personal_center" it only lists and adds;
 * otherwise a tapped rider is returned (name, phone, idNum, idType).
 */
public class FrequentRidersActivity extends AppCompatActivity {
    private JsonRows rows;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.txt_title)).setText("常用乘客");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView txtAdd = findViewById(R.id.txt_add);
        txtAdd.setText(R.string.add_frequent_riders);
        txtAdd.setVisibility(View.VISIBLE);
        txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FrequentRidersActivity.this, AddFrequentRidersActivity.class));
            }
        });
        rows = new JsonRows(this, getWindow().getDecorView(), new JsonRows.Rows() {
            @Override
            public String[] lines(JSONObject item) {
                return new String[]{
                        JsonRows.text(item, "name") + "  " + JsonRows.text(item, "phone"),
                        PlaceOrdersActivity.idTypeLabel(FrequentRidersActivity.this, item.getString("idType")) + "  " + JsonRows.text(item, "idNum")};
            }
        });
        // A missing skip_tag also gives picker mode, because equals is called on the literal.
        if (!"personal_center".equals(getIntent().getStringExtra("skip_tag"))) {
            rows.onClick = new JsonRows.Listener() {
                @Override
                public void on(JSONObject item) {
                    Intent rider = new Intent();
                    // Each key is copied as a String extra, and a key missing from the row gives a
                    // null extra.
                    for (String key : new String[]{"name", "phone", "idNum", "idType"}) {
                        rider.putExtra(key, item.getString(key));
                    }
                    // The caller gets RESULT_OK together with the rider's fields, and this screen
                    // closes.
                    setResult(RESULT_OK, rider);
                    finish();
                }
            };
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        rows.load("user/common/list", params);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        rows.load(); // a rider may have been added
    }
}
