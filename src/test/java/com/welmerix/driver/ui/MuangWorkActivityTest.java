/*
 * Covers the muang work screen: the current order's stages from pickup to drop-off, the position
 * sent at each end, the price confirmation with an extra charge, and the server's refusal
 * messages. A fake GPS fix feeds the shared Const position that the screen sends. button returns
 * the first row's action button, or null while the list is empty.
 */
package com.welmerix.driver.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.bean.Const;
import com.welmerix.driver.bean.MuangOrderDetail;
import com.welmerix.driver.bean.MuangPriceBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static com.welmerix.driver.ui.PassangerDetailActivityTest.started;
import static com.welmerix.driver.ui.PassangerDetailActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MuangWorkActivityTest extends JobSupport {
    /**
     * Stamped with the current time, so the fix reads as fresh.
     */
    private static Location at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /**
     * Null while the list has no rows yet.
     */
    private static TextView button(RecyclerView rv) {
        return rv.getChildCount() == 0 ? null : rv.getChildAt(0).findViewById(R.id.txt_start_muang);
    }

    @Test
    public void currentOrderGoesFromPickUpToTheConfirmedPrice() {
        // With permission and a last known fix, setup copies the fix into Const.LATITUDE, which
        // the next assert checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(23.137, 113.324));
        ActivityController<MuangWorkActivity> c = Robolectric.buildActivity(MuangWorkActivity.class).setup();
        MuangWorkActivity w = c.get();
        assertEquals(23.137, Const.LATITUDE, 0);
        RecyclerView rv = w.findViewById(R.id.recycler);
        JSONObject co4 = server.state.cityOrders.get("co4");
        // Button labels in stage order; while step i is shown, the server holds status i + 1, and
        // each click moves the order on.
        String[] steps = {"开始接人", "到达出发地", "确认上车", "确认下车"};
        for (int i = 0; i < steps.length; i++) {
            String step = steps[i];
            waitFor(() -> button(rv) != null && step.contentEquals(button(rv).getText()));
            assertEquals(i + 1, co4.getIntValue("status"));
            // Before drop-off the position moves, and the test waits until the screen has taken
            // it, so the drop-off location is the new fix.
            if (i == 3) {
                shadowOf(lm).simulateLocation(at(23.096, 113.366));
                waitFor(() -> Const.LATITUDE == 23.096);
            }
            button(rv).performClick();
        }
        // The last click leaves the order at status 6 with the pickup and drop-off positions
        // recorded.
        waitFor(() -> co4.getIntValue("status") == 6);
        assertEquals("23.137_113.324", co4.getString("pickupLocation"));
        assertEquals("23.096_113.366", co4.getString("debusAddressLocation"));
        // The screen started the bill with the order number.
        Intent bill = started(w);
        assertEquals("CO20240004", bill.getStringExtra("orderNo"));
        // Pausing and resuming opens the price confirmation again.
        c.pause().resume();
        assertEquals(MuangPriceConfirmActivity.class.getName(), started(w).getComponent().getClassName());
        rv.getAdapter().notifyDataSetChanged();  // rebinding the same order asks for its charge no more
        settle();
        assertNull(shadowOf(w).peekNextStartedActivity());
        List<MuangOrderDetail> shown = ReflectionHelpers.getField(w, "orders");
        shown.get(0).setStatus(1);  // the holder hidden at status 6, rebound at a stage, shows its button again
        rv.getAdapter().notifyDataSetChanged();
        waitFor(() -> "开始接人".contentEquals(button(rv).getText()));
        assertEquals(View.VISIBLE, button(rv).getVisibility());

        // The price screen is built from the bill Intent the work screen started.
        MuangPriceConfirmActivity p = Robolectric.buildActivity(MuangPriceConfirmActivity.class, bill).setup().get();
        double base = co4.getDoubleValue("totalPrice");
        // The total is the order's totalPrice printed as a double, e.g. 30.0, and typing 5 as the
        // extra charge shows 35.0 at once.
        assertEquals("" + base, text(p, R.id.txt_totalPrice));
        ((EditText) p.findViewById(R.id.txt_otherPrice)).setText("5");
        assertEquals("" + (base + 5), text(p, R.id.txt_totalPrice));
        click(p.getWindow().getDecorView(), R.id.btnDown);
        waitFor(p::isFinishing);
        // Confirming sets status 7 and stores the total with the extra charge.
        assertEquals(7, co4.getIntValue("status"));
        assertEquals(base + 5, co4.getDoubleValue("totalPrice"), 0.001);
    }

    @Test
    public void serverRefusalsShowTheirMessage() {
        RecyclerView rv = Robolectric.buildActivity(MuangWorkActivity.class).setup().get().findViewById(R.id.recycler);
        waitFor(() -> button(rv) != null && "开始接人".contentEquals(button(rv).getText()));
        // The server's status moves on while the screen still offers the pickup step, so the
        // server refuses.
        server.state.cityOrders.get("co4").put("status", 3);
        button(rv).performClick();
        waitFor(() -> "订单状态异常".equals(toast()));
        // Clears the recorded toasts so the next check sees only new ones.
        ShadowToast.reset();

        // The price bean for co5 is built straight from JSON, without the work screen.
        MuangPriceBean done = JSONObject.parseObject("{\"id\":\"co5\",\"totalPrice\":23.5}", MuangPriceBean.class);
        Intent bill = new Intent().putExtra("bean", done).putExtra("orderNo", "CO20240005");
        MuangPriceConfirmActivity p = Robolectric.buildActivity(MuangPriceConfirmActivity.class, bill).setup().get();
        ((EditText) p.findViewById(R.id.txt_otherPrice)).setText(".");  // no number: sent as 0, as the total shows
        click(p.getWindow().getDecorView(), R.id.btnDown);
        waitFor(() -> "订单状态异常".equals(toast()));
        assertFalse(p.isFinishing());
        // The refused confirmation leaves the stored price unchanged.
        assertEquals(23.5, server.state.cityOrders.get("co5").getDoubleValue("totalPrice"), 0);

        p.finish();
        server.state.cityOrders.get("co5").put("status", 6);
        Robolectric.buildActivity(MuangPriceConfirmActivity.class, bill).setup().recreate();  // the old screen's countdown ends with it
        ShadowToast.reset();
        // 185 seconds of main-looper time let the countdown run out; exactly one success toast
        // means only one screen submitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(185));
        waitFor(() -> "操作成功".equals(toast()));
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
