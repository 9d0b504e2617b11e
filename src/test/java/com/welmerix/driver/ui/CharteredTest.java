/*
 * Tests the chartered order list and its identity form. identity() opens the list, checks that
 * CH20240001 is listed and CH20240002 is not, opens the first row, and submits a name, an ID
 * number and the given phone. With a valid phone the server stores all three on ch1 and the form
 * closes. With a malformed phone the server's message is shown, the form stays open, and ch1 keeps
 * no phone.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welmerix.driver.ui.RecordActivitiesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CharteredTest extends JobSupport {
    /**
     * Returns the form right after the submit tap and before any reply, so each test waits for its
     * own outcome.
     */
    private CharteredAddIdentityInfoActivity identity(String phone) {
        CharteredActivity work = Robolectric.buildActivity(CharteredActivity.class).setup().get();
        RecyclerView list = work.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(shown(list).contains("CH20240001"));
        assertFalse(shown(list).contains("CH20240002"));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(work).getNextStartedActivity();
        CharteredAddIdentityInfoActivity a = Robolectric.buildActivity(CharteredAddIdentityInfoActivity.class, next).setup().get();
        ((EditText) a.findViewById(R.id.edt_add_idcard_info_name)).setText("陈二");
        ((EditText) a.findViewById(R.id.edt_add_idcard_info_number)).setText("440101199001010011");
        ((EditText) a.findViewById(R.id.edt_add_idcard_info_phone)).setText(phone);
        click(a.getWindow().getDecorView(), R.id.txt_comfirm_info);
        return a;
    }

    @Test
    public void unfinishedOrderRowTakesThePassengersIdentity() {
        CharteredAddIdentityInfoActivity a = identity("13500000001");
        waitFor(a::isFinishing);
        JSONObject ch = server.state.charteredOrders.get("ch1");
        assertEquals("陈二", ch.getString("passengerName"));
        assertEquals("440101199001010011", ch.getString("idNum"));
        assertEquals("13500000001", ch.getString("phone"));
    }

    @Test
    public void serverRefusalIsShown() {
        // The phone ends in a letter, and the expected toast is the server's refusal text.
        CharteredAddIdentityInfoActivity a = identity("1350000000x");
        waitFor(() -> "手机号格式不正确".equals(toast()));
        assertFalse(a.isFinishing());
        assertNull(server.state.charteredOrders.get("ch1").getString("phone"));
    }
}
