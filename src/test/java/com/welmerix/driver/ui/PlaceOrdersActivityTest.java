/*
 * Exercises PlaceOrdersActivity, the form that books a seat for a passenger and then starts
 * PayActivity. The static root is set by open and read by text and pay, so open must run before
 * either helper. Child screens (FrequentRidersActivity, UpdateAddressActivity) are built by hand,
 * and their result intents are fed back through receiveResult. Checks land on the seats and orders
 * in server.state, on the pay intent's extras, and on the stored PAY_FORM and CLASSESID prefs.
 */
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.welmerix.driver.ui.IntercityWorkActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PlaceOrdersActivityTest extends JobSupport {
    /**
     * Holds the content view of the form opened last. The static helpers read it, so a test must
     * go through open for each new form.
     */
    private static View root;

    private static String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Fills name, id number and phone, taps pay now, and returns toast() read straight after the
     * tap. It suits form checks answered at once; server answers are awaited separately by the
     * caller.
     */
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
        // Using tap and press from IntercityWorkActivityTest, the form is reached from the work
        // screen. Its start intent is then replayed into a real PlaceOrdersActivity.
        press(tap(a, 0), R.id.txt_dialog_bug_tickets);
        PlaceOrdersActivity p = open(shadowOf(a).getNextStartedActivity());
        assertEquals("1", text(R.id.txt_seat_number));
        assertEquals("80.00", text(R.id.txt_total_price));
        click(root, R.id.llyout_frenquent_riders);
        // The rider row starts a screen for result. The request is captured, the picker is built
        // from its intent, and its result is handed back with receiveResult, because Robolectric
        // does not pass results between activities on its own.
        ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        FrequentRidersActivity f = Robolectric.buildActivity(FrequentRidersActivity.class, pick.intent).setup().get();
        waitFor(() -> ((RecyclerView) f.findViewById(R.id.recycler)).getAdapter() != null);
        // Choosing row 1 must set RESULT_OK and fill the form with that rider's name, a passport
        // identity type and phone.
        item(f, R.id.recycler, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        assertEquals("John Smith", text(R.id.edt_name));
        assertEquals("护照", text(R.id.txt_identity_choice));
        assertEquals("13600000002", text(R.id.edt_phone_number));
        click(root, R.id.txt_pay_now);
        waitFor(p::isFinishing);
        // The seat's orderId links to the new order. Seat and order must both reach status 4, and
        // the id number E12345678 comes from the chosen rider since none was typed.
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
        // The form must store the same PAY_FORM value that PayFlowTest sets before starting
        // WXPayEntryActivity, along with the shift id sh1.
        assertEquals(10001, prefs().getInt(ConfigType.PAY_FORM.name(), 0));
        assertEquals("sh1", prefs().getString(ConfigType.CLASSESID.name(), ""));
    }

    @Test
    @Config(shadows = UpdateAddressTest.PlaceGeocoder.class)
    public void picksBoardingAndAlightingPlacesAtTheirPremiums() {
        // Only cities and the seat price are passed, with no station ids as in
        // formChecksAndRefusal, so both places come from the address screens in the loop. The
        // geocoder shadow is UpdateAddressTest's, and each pass sets its static lat and lng before
        // confirming.
        PlaceOrdersActivity p = open(new Intent().putExtra("shiftId", "sh1").putExtra("seatId", "s102").putExtra("seatNumber", "2")
                .putExtra("startCity", "广州").putExtra("endCity", "深圳").putExtra("seatPrice", "80.00"));
        String[] places = {"白云机场", "宝安机场"};
        double[][] at = {{23.39, 113.3}, {22.63, 113.81}};
        int[] taps = {R.id.txt_start_place, R.id.txt_end_place}, premiums = {R.id.txt_start_premium, R.id.txt_end_premium};
        // Pass 0 picks the start place with request code 1, and pass 1 picks the end place with
        // request code 2. Each result is handed back by hand, as in the first test.
        for (int i = 0; i < 2; i++) {
            click(root, taps[i]);
            ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
            assertEquals(i + 1, pick.requestCode);
            UpdateAddressActivity u = Robolectric.buildActivity(UpdateAddressActivity.class, pick.intent).setup().get();
            // setCallingActivity gives the address screen the order form as its caller, as it
            // would have when started for result.
            shadowOf(u).setCallingActivity(p.getComponentName());
            UpdateAddressTest.lat = at[i][0];
            UpdateAddressTest.lng = at[i][1];
            ((EditText) u.findViewById(R.id.edt_detail_address)).setText(places[i]);
            click(u.getWindow().getDecorView(), R.id.txt_confirm_get_on_place);
            assertTrue(u.isFinishing());
            shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(u).getResultIntent());
            int premium = premiums[i];
            // The id is copied into a local because the lambda cannot capture i, which the loop
            // keeps changing. The wait ends once that premium no longer reads 0.
            waitFor(() -> !"0".equals(text(premium)));
        }
        assertEquals(places[0], text(R.id.txt_start_place));
        assertEquals("44.0", text(R.id.txt_start_premium));
        assertEquals("41.5", text(R.id.txt_end_premium));
        // The total adds both premiums to the seat price, shown with two decimals: 80.00 + 44.0 +
        // 41.5 = 165.50.
        assertEquals("165.50", text(R.id.txt_total_price));
        pay("王五", "440101199001010011", "13600000009");
        waitFor(p::isFinishing);
        JSONObject order = server.state.orders.get(server.state.seats.get("s102").getString("orderId"));
        // The order's amount on the server must equal the displayed total.
        assertEquals("165.50", order.getString("amount"));
        // After status 6 is set, as PassangerDetailActivityTest does for a paid order, the detail
        // screen must show both picked places and each premium with 元 appended.
        order.put("status", 6);
        PassangerDetailActivity d = PassangerDetailActivityTest.detail("s102");
        assertEquals("白云机场", PassangerDetailActivityTest.text(d, R.id.txt_start_place));
        assertEquals("44.0元", PassangerDetailActivityTest.text(d, R.id.txt_start_price));
        assertEquals("宝安机场", PassangerDetailActivityTest.text(d, R.id.txt_end_place));
        assertEquals("41.5元", PassangerDetailActivityTest.text(d, R.id.txt_end_price));
    }

    @Test
    public void formChecksAndRefusal() {
        PlaceOrdersActivity p = open(new Intent().putExtra("shiftId", "sh1").putExtra("seatId", "s102").putExtra("seatNumber", "2")
                .putExtra("startStationId", "101").putExtra("endStationId", "201").putExtra("seatPrice", "80.00"));
        // Each refusal is read from the toast right after the tap. The cases are a blank name, an
        // empty id, an id differing from the valid one only in its last digit, and a ten-digit
        // phone.
        assertEquals("姓名不能为空！", pay(" ", "440101199001010011", "13600000009"));
        assertEquals("证件号码不能为空！", pay("王五", "", "13600000009"));
        assertEquals("身份证校验码错误，不是合法的身份证号码", pay("王五", "440101199001010012", "13600000009"));
        assertEquals("请输入正确的手机号码！", pay("王五", "440101199001010011", "1360000000"));
        // After switching the identity type to 边民证, the four-digit id 1234 must be refused for
        // being shorter than five.
        click(root, R.id.txt_identity_choice);
        ShadowDialog.getLatestDialog().findViewById(R.id.rdb_border).performClick();
        assertEquals("边民证", text(R.id.txt_identity_choice));
        assertEquals("证件号码不能少于5位！", pay("王五", "1234", "13600000009"));
        // Seat s102 is still at status 1 after all the refused attempts.
        assertEquals(1, server.state.seats.get("s102").getIntValue("status"));
        // Setting the seat to status 4 makes the next attempt reach the server's refusal. Because
        // that toast is expected, the empty id must pass the form once the children box is ticked.
        server.state.seats.get("s102").put("status", 4);
        click(root, R.id.cbx_children);
        pay("王小五", "", "13600000009");
        waitFor(() -> "该座位不可售".equals(toast()));
        // A server refusal keeps the form open. Only the expired token afterwards makes it finish
        // and start ConfirmPhoneActivity.
        assertFalse(p.isFinishing());
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "expired").commit();
        click(root, R.id.txt_pay_now);
        waitFor(p::isFinishing);
        assertEquals(ConfirmPhoneActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }
}
