/*
 * Work screen that fills the base screen's list with this driver's unfinished shunt orders and
 * opens the order pool on request.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Shunt work screen: this driver's unfinished shunt orders (status "1") and the shunt order pool.
 */
public class ShuntWorkActivity extends BaseWorkActivity {
    private JsonRows rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once here, after super.onCreate, on the window's decor view; loadOrders uses it,
        // so loadOrders must run after onCreate.
        rows = ShuntOrderRecordActivity.shuntRows(this, getWindow().getDecorView());
    }

    @Override
    void toOrderPoll() {
        startActivity(new Intent(this, OrderPoolActivity.class));
    }

    @Override
    void loadOrders() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", "1");
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        rows.load("order/shuntorder/shuntorderlistofdriver", params);
    }
}
