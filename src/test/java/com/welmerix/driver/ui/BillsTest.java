/*
 * Covers the bill list and the bill detail screen. The list shows a total and one row per bill in
 * the server state. A tapped row starts the detail with the bill's id and note, and the detail
 * then loads the bill's source id, amount and type. With no bills, the list shows its empty text
 * and a zero total.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welmerix.driver.ui.RecordActivitiesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillsTest extends JobSupport {
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void billRowOpensItsDetail() {
        WaterActivity water = Robolectric.buildActivity(WaterActivity.class).setup().get();
        RecyclerView list = water.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("合计：￥250.50", text(water, R.id.txt_total));
        // The five rows match the five bills the server holds at the start.
        assertEquals(5, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(water).getNextStartedActivity();
        // The id extra keys back into the server's bills, so the checks that follow compare both
        // screens with the stored record.
        JSONObject bill = server.state.bills.get(next.getStringExtra("id"));
        assertEquals(bill.getString("notes"), next.getStringExtra("note"));
        assertTrue(shown(list.getChildAt(0)).contains(bill.getString("notes")));
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, next).setup().get();
        // The detail fills its fields only after its own load, so the test waits for the source id
        // before reading anything.
        waitFor(() -> !text(detail, R.id.txt_sourceId).isEmpty());
        assertEquals(bill.getString("sourceId"), text(detail, R.id.txt_sourceId));
        // The amount is expected in Java's default double-to-string form, so 100.5 would show as
        // "100.5", not "100.50".
        assertEquals("" + bill.getDoubleValue("amount"), text(detail, R.id.txt_amount));
        assertEquals("收入", text(detail, R.id.txt_billType));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_type).getVisibility());
    }

    @Test
    public void noBillsShowsEmpty() {
        // Emptying the map before the screen is built makes its first load return no rows.
        server.state.bills.clear();
        WaterActivity water = Robolectric.buildActivity(WaterActivity.class).setup().get();
        waitFor(() -> shown(water.getWindow().getDecorView()).contains("暂无数据"));
        assertEquals("合计：￥0.00", text(water, R.id.txt_total));
    }
}
