/*
 * Exercises PassangerDetailActivity for one seat at a time. Each screen is opened by seat id and
 * used once its name field has text. Tests tap the phone, place and shunt controls, then check
 * both the intents the screen starts and the changes written to server.state. An order's shunt
 * array is read through side, which in these tests pairs type 1 with the start controls and type 2
 * with the end controls. Some cases first edit server state or prefs, such as moving the shift
 * half an hour ahead or storing an expired token.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PassangerDetailActivityTest extends JobSupport {
    /**
     * Builds the screen for the given seat and returns only after txt_name holds text. It is
     * static so PlaceOrdersActivityTest can reuse it to inspect a freshly placed order.
     */
    static PassangerDetailActivity detail(String seatId) {
        PassangerDetailActivity a = Robolectric.buildActivity(PassangerDetailActivity.class, new Intent().putExtra("seatId", seatId)).setup().get();
        TextView name = a.findViewById(R.id.txt_name);
        waitFor(() -> name.length() > 0);
        return a;
    }

    static Intent started(Activity a) {
        // peekNextStartedActivity leaves the intent queued, so waiting does not consume it. The
        // following getNextStartedActivity returns that same intent and removes it, so a later
        // call sees the next one.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that checks v itself before its children, in child order, and returns the
     * first TextView whose text equals s. It returns null when nothing matches, so calling
     * performClick on the result then throws a NullPointerException.
     */
    private static TextView byText(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return (TextView) v;
        // Because the instanceof check sits in the loop condition, a view that is not a ViewGroup
        // ends the loop before any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = byText(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Returns the first entry in the order's shunt array whose type matches, or null when the
     * array has none of that type.
     */
    private JSONObject side(String orderId, int type) {
        for (Object e : server.state.orders.get(orderId).getJSONArray("shunt"))
            if (((JSONObject) e).getIntValue("type") == type) return (JSONObject) e;
        return null;
    }

    @Test
    public void showsTheOrderCallsNavigatesAndConfirmsShunts() {
        PassangerDetailActivity a = detail("s106");
        assertEquals("王五", text(a, R.id.txt_name));
        assertEquals("6号座", text(a, R.id.txt_seat_number));
        assertEquals("天河区体育西路100号", text(a, R.id.txt_start_place));
        assertEquals("15.0元", text(a, R.id.txt_start_price));

        click(a.getWindow().getDecorView(), R.id.txt_phone_number);
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the shape of the dialed number is pinned: 170 followed by eight digits, eleven
        // digits in all.
        assertTrue(dial.getDataString().matches("tel:170\\d{8}"));

        // Registers a fake activity that accepts VIEW intents with the baidumap scheme and the
        // default category. The package manager then reports a handler for such links when the
        // start place is tapped.
        ComponentName map = new ComponentName("com.baidu.BaiduMap", "Nav");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(map);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("baidumap");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(map, filter);
        click(a.getWindow().getDecorView(), R.id.txt_start_place);
        // The check fixes the coordinates 23.13,113.32 and stops at name:, leaving the place name
        // itself unchecked.
        assertTrue(started(a).getDataString().startsWith("baidumap://map/direction?destination=latlng:23.13,113.32|name:"));

        click(a.getWindow().getDecorView(), R.id.txt_start_not_shunt);
        // The wait is first on the server entry and then on the label. This shows the decision was
        // sent and that the screen then reflected it.
        waitFor(() -> side("o106", 1).getIntValue("shuntStatus") == 2);
        waitFor(() -> "已确认不分流".equals(text(a, R.id.txt_start_shunt_status)));

        // The suggested end time is captured before the picker opens, because the confirmed end
        // shunt must store exactly this value as its time.
        String time = text(a, R.id.txt_end_suggest_time);
        click(a.getWindow().getDecorView(), R.id.txt_end_shunt);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The confirm button is located by its label inside the latest dialog's views, not by an
        // id.
        byText(picker.getWindow().getDecorView(), "确认分流").performClick();
        waitFor(() -> side("o106", 2).getIntValue("shuntStatus") == 1);
        assertEquals(time, side("o106", 2).getString("time"));
        // Besides the order's own end entry reaching shuntStatus 1, a separate shunt order for
        // o106 with type 2 must exist in server.state.shuntOrders.
        assertTrue(server.state.shuntOrders.values().stream().anyMatch(s -> "o106".equals(s.getString("intercityOrderId")) && s.getIntValue("type") == 2));
        waitFor(() -> "已确认分流".equals(text(a, R.id.txt_end_shunt_status)));
    }

    @Test
    public void withinAnHourNoShuntIsOfferedAndAnUndecidedStartMeansGetOn() {
        // 30 * 60000 ms is thirty minutes from now. Writing that date and HH:mm time into shift
        // sh1 puts its start within the hour, which must hide the start shunt button while keeping
        // the not-shunt button.
        Date soon = new Date(System.currentTimeMillis() + 30 * 60000L);
        server.state.shifts.get("sh1").fluentPut("date", new SimpleDateFormat("yyyy-MM-dd").format(soon))
                .put("startTime", new SimpleDateFormat("HH:mm").format(soon));
        PassangerDetailActivity a = detail("s106");
        assertEquals(View.GONE, a.findViewById(R.id.txt_start_shunt).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_start_not_shunt).getVisibility());

        JSONObject o = server.state.orders.get("o109").fluentPut("status", 6);  // paid, start listed second and undecided
        // With the start entry reset to shuntStatus 0, the confirm button must read 确认上车, and
        // tapping it must move order o109 to status 8.
        side("o109", 1).put("shuntStatus", 0);
        PassangerDetailActivity b = detail("s109");
        assertEquals("确认上车", text(b, R.id.txt_confirm_get_on));
        click(b.getWindow().getDecorView(), R.id.txt_confirm_get_on);
        waitFor(() -> o.getIntValue("status") == 8);
    }

    @Test
    public void refusalsShowTheServerMessage() {
        PassangerDetailActivity a = detail("s105");
        click(a.getWindow().getDecorView(), R.id.txt_start_not_shunt);
        // The first refusal comes as a standard alert, so its text is read from
        // android.R.id.message. The start entry of o105 must stay at shuntStatus 0.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("当前订单状态不可分流", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, side("o105", 1).getIntValue("shuntStatus"));

        click(a.getWindow().getDecorView(), R.id.txt_change_end_place);
        // Waiting for a dialog other than alert ensures the second refusal opened a new dialog.
        // That dialog uses a custom layout whose text sits in txt_dialog_content.
        waitFor(() -> ShadowDialog.getLatestDialog() != alert);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_content);
        assertEquals("当前订单状态不可修改地址", msg.getText().toString());
    }

    @Test
    public void expiredTokenOpensTheSignInScreen() {
        // commit writes the token synchronously before the screen is built, so the screen starts
        // with the value expired. It must then finish and start ConfirmPhoneActivity.
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "expired").commit();
        PassangerDetailActivity a = Robolectric.buildActivity(PassangerDetailActivity.class, new Intent().putExtra("seatId", "s106")).setup().get();
        waitFor(a::isFinishing);
        assertEquals(ConfirmPhoneActivity.class.getName(), started(a).getComponent().getClassName());
    }
}
