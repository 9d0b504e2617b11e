/*
 * Tests changing an order's pick-up or drop-off address. UpdateAddressActivity takes the new text,
 * and PlaceGeocoder turns it into the point held in lat and lng. The server then either applies
 * the change at once or records a priced change, which UpdateAddressPayActivity shows as a QR code
 * until it is paid, cancelled or lapsed. Every pay screen is built through pay, so it is kept in
 * pays and shut down after the test. Results are checked in server.state directly as well as on
 * screen.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.service.ScreenShotService;
import com.welmerix.driver.utils.timer.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.welmerix.driver.ui.CodeActivityTest.shownCode;
import static com.welmerix.driver.ui.PassangerDetailActivityTest.detail;
import static com.welmerix.driver.ui.PassangerDetailActivityTest.started;
import static com.welmerix.driver.ui.PassangerDetailActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = UpdateAddressTest.PlaceGeocoder.class)
public class UpdateAddressTest extends JobSupport {
    /**
     * The point the shadow geocoder returns. These are static because Robolectric creates the
     * shadow itself, so a test can reach it only through shared fields. A NaN latitude makes every
     * lookup find nothing.
     */
    static double lat, lng;

    /** The device's geocoder: finds any address at (lat, lng). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            if (Double.isNaN(lat)) return Collections.emptyList();
            Address a = new Address(Locale.CHINA);
            a.setLatitude(lat);
            a.setLongitude(lng);
            return Collections.singletonList(a);
        }
    }

    private final List<ActivityController<UpdateAddressPayActivity>> pays = new ArrayList<>();

    private ActivityController<UpdateAddressPayActivity> pay(Intent intent) {
        pays.add(Robolectric.buildActivity(UpdateAddressPayActivity.class, intent).setup());
        return pays.get(pays.size() - 1);
    }

    @After
    public void stopPolling() {
        // Each pay screen is paused, stopped and destroyed after its test, so none stays running
        // into the next test.
        for (ActivityController<UpdateAddressPayActivity> c : pays) c.pause().stop().destroy();
    }

    /**
     * CLICK_TAG chooses which end of the order named by orderId is edited, start_place or
     * end_place.
     */
    private Intent edit(String orderId, String tag) {
        return new Intent().putExtra("orderId", orderId).putExtra(PassangerDetailActivity.CLICK_TAG, tag).putExtra("site", "广州");
    }

    /**
     * Returns without waiting, because some outcomes arrive only after the server answers; the
     * caller waits for the toast or the finish itself.
     */
    private UpdateAddressActivity confirm(Intent intent, String address) {
        UpdateAddressActivity u = Robolectric.buildActivity(UpdateAddressActivity.class, intent).setup().get();
        ((EditText) u.findViewById(R.id.edt_detail_address)).setText(address);
        click(u.getWindow().getDecorView(), R.id.txt_confirm_get_on_place);
        return u;
    }

    @Test
    public void dearerChangeIsPaidByQrAndPolled() {
        lat = 23.39;  // the airport, 29 km from the start point
        lng = 113.3;
        PassangerDetailActivity d = detail("s106");
        click(d.getWindow().getDecorView(), R.id.txt_change_start_place);
        UpdateAddressActivity u = confirm(started(d), "白云机场");
        assertEquals("修改上车地点", text(u, R.id.txt_title));
        Intent pay = started(u);
        // The change's key is made by the server, so the change is found by its orderId instead.
        JSONObject ac = server.state.addressChanges.values().stream().filter(c -> "o106".equals(c.getString("orderId"))).findFirst().get();
        // The geocoded point is sent as latitude_longitude.
        assertEquals("23.39_113.3", ac.getString("location"));
        assertTrue(u.isFinishing());

        UpdateAddressPayActivity p = pay(pay).get();
        assertEquals("￥" + ac.getDoubleValue("spreadPrice"), text(p, R.id.tv_money));
        assertEquals("天河区体育西路100号", text(p, R.id.tv_old_place));
        assertEquals("白云机场", text(p, R.id.tv_new_place));
        click(p.getWindow().getDecorView(), R.id.btn_pay);
        // Tapping pay stores 10004 under PAY_FORM. Once that value is seen, the screen must still
        // be open, because the change is unpaid.
        waitFor(() -> prefs().getInt(ConfigType.PAY_FORM.name(), 0) == 10004);
        settle();
        assertFalse(p.isFinishing());
        // The change is marked paid under the server's lock, since the server may be answering the
        // pay screen's requests on another thread. The screen must then close by itself.
        synchronized (server) {
            ac.put("state", 1);
        }
        waitFor(p::isFinishing);
    }

    @Test
    public void pendingChangeSavesTheQrClosesOnSuccessAndCancels() throws Exception {
        PassangerDetailActivity d = detail("s107");
        click(d.getWindow().getDecorView(), R.id.txt_change_start_place);
        Intent pay = started(d);
        assertEquals(UpdateAddressPayActivity.class.getName(), pay.getComponent().getClassName());
        ActivityController<UpdateAddressPayActivity> c = pay(pay);
        UpdateAddressPayActivity p = c.get();
        assertEquals("￥30.0", text(p, R.id.tv_money));
        assertEquals("weixin://wxpay/bizpayurl?pr=ac1_3000", shownCode(p.findViewById(R.id.img_code)));
        assertEquals("白云区机场路10号", text(p, R.id.tv_new_place));
        click(p.getWindow().getDecorView(), R.id.btn_save);
        Intent save = started(p);
        ScreenShotActivity shot = Robolectric.buildActivity(ScreenShotActivity.class, save).setup().get();
        // ScreenShotActivity first asks for consent with request code 10387. The test refuses it
        // once, then grants it on a second instance, which starts ScreenShotService.
        IntentForResult consent = shadowOf(shot).getNextStartedActivityForResult();
        assertEquals(10387, consent.requestCode);
        shadowOf(shot).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertEquals("已取消保存二维码", toast());
        assertTrue(shot.isFinishing());
        shot = Robolectric.buildActivity(ScreenShotActivity.class, save).setup().get();
        shadowOf(shot).receiveResult(shadowOf(shot).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(ScreenShotService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(shot.isFinishing());

        UpdateAddressSuccessActivity s = Robolectric.buildActivity(UpdateAddressSuccessActivity.class,
                new Intent().putExtra("wxPayBack", true)).setup().get();
        assertEquals("支付成功", text(s, R.id.txt_title));
        // With the success screen opened as a payment return, pausing and resuming the pay screen
        // must make it finish.
        c.pause().resume();
        assertTrue(p.isFinishing());

        p = pay(pay).get();
        click(p.getWindow().getDecorView(), R.id.btn_cancel);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_dialog_confirm);
        waitFor(p::isFinishing);
        assertEquals(2, server.state.addressChanges.get("ac1").getIntValue("state"));
        // After the cancel, the QR image at imgPath must no longer be served.
        assertEquals(404, ((HttpURLConnection) new URL(pay.getStringExtra("imgPath")).openConnection()).getResponseCode());
    }

    @Test
    public void addressRulesAndTheFreeChange() {
        lat = 22.55;  // 1 km from the end point
        lng = 114.05;
        UpdateAddressActivity u = confirm(edit("o106", "end_place"), " ");
        assertEquals("请输入新的详细地址！", toast());
        lat = Double.NaN;  // an address the geocoder can't locate is refused, nothing sent
        confirm(edit("o106", "end_place"), "无此地址");
        assertEquals("未找到该地址", toast());
        // The second shunt entry of o106, its end point, still has the old address, so neither
        // refusal changed the order.
        assertEquals("福田区深南大道200号", server.state.orders.get("o106").getJSONArray("shunt").getJSONObject(1).getString("address"));
        lat = 22.55;
        confirm(edit("o108", "start_place"), "海珠区新港中路9号");
        waitFor(() -> "该地址已确认，不可修改".equals(toast()));
        assertFalse(u.isFinishing());

        // A nearby end point is applied directly, with no payment: the editor closes, and the
        // order takes the new address and point.
        u = confirm(edit("o106", "end_place"), "福田区深南大道300号");
        waitFor(u::isFinishing);
        assertEquals("地址修改成功", toast());
        JSONObject end = server.state.orders.get("o106").getJSONArray("shunt").getJSONObject(1);
        assertEquals("福田区深南大道300号", end.getString("address"));
        assertEquals("22.55_114.05", end.getString("position"));
    }

    @Test
    public void lapsedChangeIsCancelledAtOnce() {
        // The change time, 11 minutes ago, is written in TimeUtils' text format. The pay screen
        // must cancel this change by itself as soon as it opens.
        Intent pay = new Intent().putExtra("intercityOrderId", "ac1").putExtra("priceSpread", 30.0)
                .putExtra("addresschangeTime", TimeUtils.longDoDate(System.currentTimeMillis() - 11 * 60000));
        UpdateAddressPayActivity p = pay(pay).get();
        waitFor(p::isFinishing);
        assertEquals(2, server.state.addressChanges.get("ac1").getIntValue("state"));
    }
}
