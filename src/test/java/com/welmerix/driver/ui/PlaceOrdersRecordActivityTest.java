/*
 * Checks PlaceOrdersRecordActivity. Three records must appear, one with all its fields in a fixed
 * order, and IC20240106 must be absent. Two quick refreshes must not duplicate rows. Removing
 * assistDriverId from every order must leave the screen showing the empty text.
 */
package com.welmerix.driver.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welmerix.driver.ui.RecordActivitiesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlaceOrdersRecordActivityTest extends JobSupport {
    @Test
    public void listsTheOrdersPlacedForPassengers() {
        PlaceOrdersRecordActivity a = Robolectric.buildActivity(PlaceOrdersRecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        String s = shown(list);
        // The fields are matched as one block joined by newlines. The row must therefore render
        // order number, name and seat, phone, price and status in this order, with no visible text
        // between them.
        assertTrue(s, s.contains("订单号：IC20240105\n赵六  5号座\n13900000005\n￥80.00\n待支付"));
        assertTrue(s, s.contains("订单号：IC20240302") && s.contains("已退票") && s.contains("订单号：IC20240107"));
        assertFalse(s.contains("IC20240106"));
        SwipeRefreshLayout refresh = a.findViewById(R.id.slyout);
        pull(refresh);
        pull(refresh);  // a second pull before the first answer: each record still once
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void noOrdersShowsEmpty() {
        server.state.orders.values().forEach(o -> o.remove("assistDriverId"));
        PlaceOrdersRecordActivity a = Robolectric.buildActivity(PlaceOrdersRecordActivity.class).setup().get();
        waitFor(() -> shown(a.getWindow().getDecorView()).contains("暂无数据"));
    }
}
