/*
 * Reuses the base work screen with its map view and work bar hidden, and fills its list through a
 * JsonRows adapter built on the window's views. onCreate creates the adapter and its row click,
 * and loadOrders later gives JsonRows the endpoint and params, which it keeps for refreshes. The
 * tapped row's id goes to the identity form as the orderId extra.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Chartered work screen: this driver's unfinished chartered orders; a row opens the passenger
 * identity form of that order.
 */
public class CharteredActivity extends BaseWorkActivity {
    private JsonRows rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.setVisibility(View.GONE);
        findViewById(R.id.llyout_work_bar).setVisibility(View.GONE);
        // rows must exist before loadOrders runs, because loading goes through it; a missing key
        // shows as empty text in the row.
        rows = new JsonRows(this, getWindow().getDecorView(), new JsonRows.Rows() {
            @Override
            public String[] lines(JSONObject item) {
                return new String[]{
                        JsonRows.text(item, "orderNum") + "  " + JsonRows.text(item, "startTime") + "  ￥" + JsonRows.text(item, "price"),
                        JsonRows.text(item, "startAddress") + " → " + JsonRows.text(item, "endAddress")};
            }
        });
        rows.onClick = new JsonRows.Listener() {
            @Override
            public void on(JSONObject item) {
                startActivity(new Intent(CharteredActivity.this, CharteredAddIdentityInfoActivity.class)
                        .putExtra("orderId", item.getString("id")));
            }
        };
    }

    /**
     * The empty body replaces the base behaviour of this hook, so this screen does nothing when it
     * is called.
     */
    @Override
    void toOrderPoll() {
    }

    @Override
    void loadOrders() {
        Map<String, Object> params = new HashMap<>();
        // Only the first page, of up to 100 rows, is requested.
        params.put("status", 2);
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        rows.load("order/charteredorder/list", params);
    }
}
