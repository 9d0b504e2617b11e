/*
 * Covers the muang order pool: paging the unassigned orders 100 at a time as the list is scrolled,
 * taking an order with the current position, and the refusals when there is no position or the
 * order is already taken. pool sets the shared Const position before building the screen, because
 * the take request sends it.
 */
package com.welmerix.driver.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.bean.Const;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class MuangOrderPoolActivityTest extends JobSupport {
    /**
     * The position is written to the Const statics before the activity is built.
     */
    private RecyclerView pool(double lat, double lng) {
        Const.LATITUDE = lat;
        Const.LONGITUDE = lng;
        RecyclerView rv = Robolectric.buildActivity(MuangOrderPoolActivity.class).setup().get().findViewById(R.id.recycler);
        waitFor(() -> rv.getChildCount() > 0);
        return rv;
    }

    private static String orderNo(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.txt_order_no)).getText().toString();
    }

    @Test
    public void listsPagesAndTakesAnOrder() {
        for (int i = 0; i < 198; i++) {  // 201 unassigned orders: pages of 100, 100 and 1
            JSONObject o = (JSONObject) server.state.cityOrders.get("co2").clone();
            server.state.cityOrders.put("cx" + i, o.fluentPut("id", "cx" + i).fluentPut("orderNum", "CX" + i));
        }
        // The first page holds 100 orders and starts with order co1.
        RecyclerView rv = pool(23.13, 113.32);
        assertEquals(100, rv.getAdapter().getItemCount());
        assertEquals("CO20240001", orderNo(rv, 0));
        // Reaching the bottom asks for the next page.
        rv.scrollBy(0, 1000000);
        rv.scrollBy(0, -1);
        rv.scrollBy(0, 1);  // at the bottom again while page 2 is on its way: no page 3 yet
        waitFor(() -> rv.getAdapter().getItemCount() == 200);
        settle();
        // After settling there are still 200, so the extra scroll loaded no page twice.
        assertEquals(200, rv.getAdapter().getItemCount());
        // The third page holds the one order left.
        rv.scrollBy(0, 1000000);
        waitFor(() -> rv.getAdapter().getItemCount() == 201);

        rv.scrollToPosition(0);
        waitFor(() -> "CO20240001".equals(orderNo(rv, 0)));
        // Taking co1 assigns it to d1 with status 2 and sends the position as latitude and
        // longitude joined by an underscore.
        rv.getChildAt(0).findViewById(R.id.txt_start_muang).performClick();
        JSONObject co1 = server.state.cityOrders.get("co1");
        waitFor(() -> "接单成功".equals(toast()));
        assertEquals("d1", co1.getString("driverId"));
        assertEquals(2, co1.getIntValue("status"));
        assertEquals("23.13_113.32", co1.getString("pickupLocation"));
        // The list reloads from its first page, now without co1, so CO20240002 comes first.
        waitFor(() -> rv.getAdapter().getItemCount() == 100 && "CO20240002".equals(orderNo(rv, 0)));
    }

    @Test
    public void noPositionOrATakenOrderIsRefused() {
        RecyclerView rv = pool(0.5, 113.32);
        rv.getChildAt(0).findViewById(R.id.txt_start_muang).performClick();
        // At latitude 0.5 the screen refuses before sending anything.
        assertEquals("无法获取当前位置", toast());
        Const.LATITUDE = 23.13;
        // The order now belongs to another driver, so the server refuses and co1 stays at status
        // 0.
        server.state.cityOrders.get("co1").put("driverId", "d2");
        rv.getChildAt(0).findViewById(R.id.txt_start_muang).performClick();
        waitFor(() -> "接单失败".equals(toast()));
        assertEquals(0, server.state.cityOrders.get("co1").getIntValue("status"));
    }
}
