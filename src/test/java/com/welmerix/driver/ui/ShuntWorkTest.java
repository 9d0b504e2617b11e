/*
 * Covers shunt orders from the driver's side. ShuntWorkActivity lists the driver's own orders and
 * opens OrderPoolActivity, where an order can be grabbed. A push message handled by
 * DemoIntentService raises CommonDialogActivity, whose positive button opens the pool. Grabs are
 * checked both by toast and by driverId in server.state.shuntOrders. A grab of an order already
 * reassigned on the server must leave the other driver in place.
 */
package com.welmerix.driver.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.igexin.sdk.message.GTTransmitMessage;
import com.welmerix.driver.service.DemoIntentService;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.welmerix.driver.ui.PassangerDetailActivityTest.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ShuntWorkTest extends JobSupport {
    /**
     * Reads a view by id from the list's i-th child, which is the i-th bound row rather than the
     * i-th adapter item.
     */
    private static String row(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    /**
     * Builds the pool from the given intent and returns once at least one row is bound.
     */
    private OrderPoolActivity pool(Intent intent) {
        OrderPoolActivity p = Robolectric.buildActivity(OrderPoolActivity.class, intent).setup().get();
        RecyclerView rv = p.findViewById(R.id.recycler);
        waitFor(() -> rv.getChildCount() > 0);
        return p;
    }

    @Test
    public void listsMyShuntOrdersAndGrabsOneFromThePool() {
        ActivityController<ShuntWorkActivity> c = Robolectric.buildActivity(ShuntWorkActivity.class).setup();
        RecyclerView mine = c.get().findViewById(R.id.recycler);
        // At first exactly one own order is listed, as order number and time separated by two
        // spaces.
        waitFor(() -> mine.getChildCount() == 1);
        assertEquals("SO20240003  2030-01-01 11:00:00", row(mine, 0, android.R.id.text1));
        click(c.get().getWindow().getDecorView(), R.id.llyout_order_poll);

        OrderPoolActivity p = pool(started(c.get()));
        RecyclerView rv = p.findViewById(R.id.recycler);
        assertEquals(2, rv.getChildCount());
        assertEquals("订单号：SO20240001", row(rv, 0, R.id.txt_item_title));
        assertEquals("站点：广州天河客运站", row(rv, 0, R.id.txt_item_end_place));
        // Grabbing row 0 (SO20240001) must assign shunt order so1 to d1 and drop it from the pool,
        // leaving SO20240002 as the only row.
        rv.getChildAt(0).findViewById(R.id.txt_item_receive).performClick();
        waitFor(() -> "抢单成功".equals(toast()));
        assertEquals("d1", server.state.shuntOrders.get("so1").getString("driverId"));
        waitFor(() -> rv.getChildCount() == 1 && "订单号：SO20240002".equals(row(rv, 0, R.id.txt_item_title)));

        // The own-order count is awaited only after pause and resume, when the grabbed order must
        // appear as the second row.
        c.pause().resume();
        waitFor(() -> mine.getChildCount() == 2);
    }

    @Test
    public void incomingShuntOrderOpensThePool() {
        // The push payload is the message text as UTF-8 bytes. The screen it starts is read from
        // the application's shadow because the service, not an activity, starts it.
        Robolectric.buildService(DemoIntentService.class).create().get().onReceiveMessageData(RuntimeEnvironment.getApplication(),
                new GTTransmitMessage("新的分流订单：海珠区".getBytes(StandardCharsets.UTF_8)));
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonDialogActivity d = Robolectric.buildActivity(CommonDialogActivity.class, shown).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新的分流订单：海珠区", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(OrderPoolActivity.class.getName(), started(d).getComponent().getClassName());
        // A CommonDialogActivity built with no intent extras must finish at once.
        assertTrue(Robolectric.buildActivity(CommonDialogActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aTakenOrderCannotBeGrabbed() {
        RecyclerView rv = pool(new Intent()).findViewById(R.id.recycler);
        // so1 is handed to d2 with status 1 after the pool has loaded, so its row is still on
        // screen when the grab is refused. d2 must still hold it afterwards.
        server.state.shuntOrders.get("so1").fluentPut("driverId", "d2").put("status", 1);
        rv.getChildAt(0).findViewById(R.id.txt_item_receive).performClick();
        waitFor(() -> "订单已被抢".equals(toast()));
        assertEquals("d2", server.state.shuntOrders.get("so1").getString("driverId"));
    }
}
