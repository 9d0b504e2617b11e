package com.welmerix.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.welmerix.driver.ui.IntercityWorkActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PlaceOrdersActivityTest extends JobSupport {
    private static View root;

    private static String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String pay(String name, String id, String phone) {
        ((EditText) root.findViewById(R.id.edt_name)).setText(name);
        ((EditText) root.findViewById(R.id.edt_id_number)).setText(id);
        ((EditText) root.findViewById(R.id.edt_phone_number)).setText(phone);
        click(root, R.id.txt_pay_now);
        return toast();
    }

    private static PlaceOrdersActivity open(Intent i) {
        PlaceOrdersActivity p = Robolectric.buildActivity(PlaceOrdersActivity.class, i).setup().get();
        root = p.findViewById(android.R.id.content);
        return p;
    }

    @Test
    public void ordersAFrequentRiderASeatAndOpensPayment() {
        IntercityWorkActivity a = work();
        press(tap(a, 0), R.id.txt_dialog_bug_tickets);
        PlaceOrdersActivity p = open(shadowOf(a).getNextStartedActivity());
        assertEquals("1", text(R.id.txt_seat_number));
        assertEquals("80.00", text(R.id.txt_total_price));
        click(root, R.id.llyout_frenquent_riders);
        ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        FrequentRidersActivity f = Robolectric.buildActivity(FrequentRidersActivity.class, pick.intent).setup().get();
        waitFor(() -> ((RecyclerView) f.findViewById(R.id.recycler)).getAdapter() != null);
        item(f, R.id.recycler, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        assertEquals("John Smith", text(R.id.edt_name));
        assertEquals("护照", text(R.id.txt_identity_choice));
        assertEquals("13600000002", text(R.id.edt_phone_number));
        click(root, R.id.txt_pay_now);
        waitFor(p::isFinishing);
        JSONObject seat = server.state.seats.get("s101"), order = server.state.orders.get(seat.getString("orderId"));
        assertEquals(4, seat.getIntValue("status"));
        assertEquals("John Smith", order.getString("passengerName"));
        assertEquals("E12345678", order.getString("idNum"));
        assertEquals(4, order.getIntValue("status"));
        Intent pay = shadowOf(p).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.getString("orderNo"), pay.getStringExtra("orderNo"));
        assertEquals("80.00", pay.getStringExtra("price"));
        assertEquals("1", pay.getStringExtra("seatNo"));
        assertEquals(10001, prefs().getInt(ConfigType.PAY_FORM.name(), 0));
        assertEquals("sh1", prefs().getString(ConfigType.CLASSESID.name(), ""));
    }

    @Test
    public void formChecksAndRefusal() {
        PlaceOrdersActivity p = open(new Intent().putExtra("shiftId", "sh1").putExtra("seatId", "s102").putExtra("seatNumber", "2")
                .putExtra("startStationId", "101").putExtra("endStationId", "201").putExtra("seatPrice", "80.00"));
        assertEquals("姓名不能为空！", pay(" ", "440101199001010011", "13600000009"));
        assertEquals("证件号码不能为空！", pay("王五", "", "13600000009"));
        assertEquals("身份证校验码错误，不是合法的身份证号码", pay("王五", "440101199001010012", "13600000009"));
        assertEquals("请输入正确的手机号码！", pay("王五", "440101199001010011", "1360000000"));
        click(root, R.id.txt_identity_choice);
        ShadowDialog.getLatestDialog().findViewById(R.id.rdb_border).performClick();
        assertEquals("边民证", text(R.id.txt_identity_choice));
        assertEquals("证件号码不能少于5位！", pay("王五", "1234", "13600000009"));
        assertEquals(1, server.state.seats.get("s102").getIntValue("status"));
        server.state.seats.get("s102").put("status", 4);
        click(root, R.id.cbx_children);
        pay("王小五", "", "13600000009");
        waitFor(() -> "该座位不可售".equals(toast()));
        assertFalse(p.isFinishing());
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "expired").commit();
        click(root, R.id.txt_pay_now);
        waitFor(p::isFinishing);
        assertEquals(ConfirmPhoneActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }
}
