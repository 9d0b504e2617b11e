/*
 * Tests the WeChat payment path. PayActivity refuses a missing or Alipay choice, then requests a
 * prepay order, whose reply the test detects only through the PayDebug log. WXPayEntryActivity
 * turns a payment response into a result text and, on success, an intent back to
 * IntercityWorkActivity. The second test feeds that intent into a new IntercityWorkActivity to
 * check the stored shift is shown.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PayFlowTest extends JobSupport {
    /**
     * Returns true as soon as any PayDebug log line contains a prepayid value starting with wx.
     * The prepay reply is observed through the log rather than through the screen.
     */
    private static boolean prepaid() {
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("PayDebug")) if (l.msg.contains("\"prepayid\":\"wx")) return true;
        return false;
    }

    @Test
    public void payScreenAsksForThePrepayOrder() {
        PayActivity p = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("price", "80.00")
                .putExtra("seatNo", "5").putExtra("orderNo", "IC20240105")).setup().get();
        View root = p.findViewById(android.R.id.content);
        assertEquals("80.00", ((TextView) root.findViewById(R.id.txt_money)).getText().toString());
        assertEquals("5号座", ((TextView) root.findViewById(R.id.txt_seat_number)).getText().toString());
        click(root, R.id.btn_pay);
        // The first two refusals are read straight after the tap without waiting, unlike the later
        // refusal, which is awaited.
        assertEquals("请选择支付方式！", toast());
        click(root, R.id.rdb_alipay);
        click(root, R.id.btn_pay);
        assertEquals("暂未开通支付宝支付，请使用微信支付！", toast());
        click(root, R.id.rdb_wxpay);
        click(root, R.id.btn_pay);
        waitFor(PayFlowTest::prepaid);
        // o105 is moved to status 6 after the first prepay succeeded. The next tap must then bring
        // the server's refusal, which is awaited because it arrives after the click.
        server.state.orders.get("o105").put("status", 6);
        click(root, R.id.btn_pay);
        waitFor(() -> "订单无需支付".equals(toast()));
    }

    @Test
    public void payResultRoutesBackToTheShift() {
        // PAY_FORM is stored with the same value PlaceOrdersActivityTest expects after an order is
        // placed, matching the state a real payment would start from.
        prefs().edit().putInt(ConfigType.PAY_FORM.name(), 10001).commit();
        WXPayEntryActivity w = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp fail = new PayResp();
        fail.errCode = -2;
        w.onResp(fail);
        assertEquals(w.getString(R.string.pay_fail), ((TextView) w.findViewById(R.id.pay_result)).getText().toString());
        // A response with errCode -2 only changes the result text and starts no activity.
        assertNull(shadowOf(w).getNextStartedActivity());
        PayResp ok = new PayResp();
        ok.errCode = 0;
        w.onResp(ok);
        assertEquals(w.getString(R.string.pay_succeed), ((TextView) w.findViewById(R.id.pay_result)).getText().toString());
        Intent back = shadowOf(w).getNextStartedActivity();
        assertEquals(IntercityWorkActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra(WXPayEntryActivity.WXPAY_BACK, false));
        // Flags are compared with equals, so the intent must carry NEW_TASK and CLEAR_TASK and no
        // other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
        // CLASSESID is switched to sh2 before the work screen is built from the return intent, and
        // its shift label must then read GS1430.
        prefs().edit().putString(ConfigType.CLASSESID.name(), "sh2").commit();
        IntercityWorkActivity a = Robolectric.buildActivity(IntercityWorkActivity.class, back).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.txt_classes)).getText().toString().equals("GS1430"));
    }
}
