/*
 * Tests the order-offer dialog that a push message opens. push() wraps an in-city order's fields
 * in the nested JSON of a push message, hands it to DemoIntentService, and builds the activity the
 * service starts; the dialog field keeps that activity's controller so a test can destroy it. The
 * tests accept an order, refuse one, let the countdown accept when no refusals are left, ignore or
 * let lapse a reservation, and try to accept an order another driver holds. Each outcome is
 * checked against the order and driver records on the server.
 */
package com.welmerix.driver.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.service.DemoIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CommonMuangDialogActivityTest extends JobSupport {
    /** Pushes the in-city order id as the push host would and opens the screen the service starts. */
    private CommonMuangDialogActivity push(String id, String denyCount) {
        JSONObject o = server.state.cityOrders.get(id), data = new JSONObject().fluentPut("id", id).fluentPut("denyCount", denyCount);
        // Only these four fields are copied from the stored order, beside the id and the remaining
        // refusal count the caller passes.
        for (String k : new String[]{"startAdress", "endAddress", "cityorderType", "theoryPrice"}) data.put(k, o.get(k));
        // The order data sits under text.information.text.data inside the message bytes handed to
        // the service.
        String json = "{\"text\":{\"information\":{\"text\":{\"data\":" + data + "}}}}";
        Robolectric.buildService(DemoIntentService.class).create().get()
                .onReceiveMessageData(RuntimeEnvironment.getApplication(), new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));
        // The service starts the activity from the application context, so the intent is read from
        // the application's shadow rather than from an activity.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonMuangDialogActivity.class.getName(), shown.getComponent().getClassName());
        dialog = Robolectric.buildActivity(CommonMuangDialogActivity.class, shown).setup();
        return dialog.get();
    }

    /**
     * Controller of the dialog activity opened last; each push() replaces it.
     */
    private ActivityController<CommonMuangDialogActivity> dialog;

    /**
     * The fields live in the dialog that the activity shows, not in the activity's own layout, so
     * they are looked up in the latest dialog.
     */
    private static TextView view(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void acceptsAPushedOrder() {
        CommonMuangDialogActivity a = push("co3", "3");
        assertEquals("北京路", view(R.id.txt_dialog_first_station).getText().toString());
        assertEquals("珠江新城", view(R.id.txt_dialog_first_place).getText().toString());
        assertEquals("30.0", view(R.id.txt_dialog_price).getText().toString());
        assertEquals("实时定单", view(R.id.txt_dialog_first_line).getText().toString());
        view(R.id.txt_dialog_receive_order).performClick();
        assertTrue(a.isFinishing());
        waitFor(() -> "接单成功！".equals(toast()));
        assertEquals("d1", server.state.cityOrders.get("co3").getString("driverId"));
        assertEquals(1, server.state.cityOrders.get("co3").getIntValue("status"));
        dialog.pause().stop().destroy();  // the closed dialog's countdown must not accept again
        // 31 seconds is past the countdown, which the no-refusals test shows ends between 29 and
        // 32 seconds, so a timer still running here would accept again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        settle();
        // The toast is still the first acceptance message, so no second accept produced a new one.
        assertEquals("接单成功！", toast());
    }

    @Test
    public void refusesAPushedOrder() {
        CommonMuangDialogActivity a = push("co1", "3");
        view(R.id.txt_dialog_ignore).performClick();
        // The count shown is the denyCount from the push; after one refusal the server's own count
        // for the driver reads 2.
        assertEquals("本月剩余拒单次数：3", view(R.id.txt_dialog_refuse_orders_count).getText().toString());
        view(R.id.txt_dialog_confirm).performClick();
        assertTrue(a.isFinishing());
        waitFor(() -> "拒单成功！".equals(toast()));
        assertEquals(2, server.driverByToken("token-driver-1").getIntValue("denyCount"));
        assertTrue(server.state.cityOrders.get("co1").getJSONArray("deniedBy").contains("d1"));
        server.driverByToken("token-driver-1").put("denyCount", 0);  // a refusal that fails closes the screen too
        push("co3", "3");
        view(R.id.txt_dialog_ignore).performClick();
        view(R.id.txt_dialog_confirm).performClick();
        waitFor(() -> "本月拒单次数已用完".equals(toast()));
        // The failed refusal closed the dialog, so running past the countdown must not accept co3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        settle();
        assertNull(server.state.cityOrders.get("co3").getString("driverId"));
    }

    @Test
    public void noRefusalsLeftHidesRefuseAndTheCountdownAccepts() {
        CommonMuangDialogActivity a = push("co1", "0");
        // A denyCount of "0" in the push hides the refuse button and shows the notice in its
        // place.
        assertEquals(View.GONE, view(R.id.txt_dialog_ignore).getVisibility());
        assertEquals("本月拒单次数已用完，无法拒单", view(R.id.txt_dialog_remind).getText().toString());
        // 29 seconds is still inside the countdown; 3 more ends it, which closes the dialog and
        // accepts the order for d1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.isFinishing());
        waitFor(() -> "d1".equals(server.state.cityOrders.get("co1").getString("driverId")));
    }

    @Test
    public void reservationIsIgnoredOrLapsesAndATakenOrderIsRefused() {
        // co2 is a reservation: ignore closes the dialog at once, and a second push left alone
        // closes when the countdown ends, yet the order stays without a driver in both cases.
        CommonMuangDialogActivity a = push("co2", "3");
        assertEquals("预约定单", view(R.id.txt_dialog_first_line).getText().toString());
        view(R.id.txt_dialog_ignore).performClick();
        assertTrue(a.isFinishing());
        a = push("co2", "3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertTrue(a.isFinishing());
        settle();
        assertNull(server.state.cityOrders.get("co2").getString("driverId"));

        // Giving co3 to d2 first makes the accept fail with the server's message and leaves d2 on
        // the order.
        server.state.cityOrders.get("co3").fluentPut("driverId", "d2").put("status", 1);
        push("co3", "3");
        view(R.id.txt_dialog_receive_order).performClick();
        waitFor(() -> "订单已被其他司机接单".equals(toast()));
        assertEquals("d2", server.state.cityOrders.get("co3").getString("driverId"));
    }
}
