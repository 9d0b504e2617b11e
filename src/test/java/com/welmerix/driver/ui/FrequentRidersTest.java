/*
 * Tests the frequent rider list and the form that adds a rider. The list, loaded from the server,
 * shows riders as name and phone, and its add button opens the form. The identity-type dialog on
 * the form sets the type stored with the new rider, and restarting the list shows the new entry.
 * The second test walks the form's local checks one by one, then shows that a server refusal
 * leaves the form open and adds no rider.
 */
package com.welmerix.driver.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.welmerix.driver.ui.RecordActivitiesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FrequentRidersTest extends JobSupport {
    /**
     * Form under test; each test builds it before calling commit() or idType().
     */
    private AddFrequentRidersActivity add;

    /**
     * Fills the three fields and taps submit; callers read the outcome from toast() or from the
     * server state.
     */
    private void commit(String name, String idNum, String phone) {
        ((EditText) add.findViewById(R.id.edt_name)).setText(name);
        ((EditText) add.findViewById(R.id.edt_id_number)).setText(idNum);
        ((EditText) add.findViewById(R.id.edt_phone_number)).setText(phone);
        click(add.getWindow().getDecorView(), R.id.txt_commit_info);
    }

    /**
     * Opens the identity-type dialog, taps one option, and checks that the choice also closes the
     * dialog.
     */
    private void idType(int button) {
        click(add.getWindow().getDecorView(), R.id.txt_identity_choice);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void listsTheRidersAndAddsOneWithItsIdentityType() {
        ActivityController<FrequentRidersActivity> c = Robolectric.buildActivity(FrequentRidersActivity.class,
                new Intent().putExtra("skip_tag", "personal_center")).setup();
        FrequentRidersActivity list = c.get();
        waitFor(() -> shown(list.getWindow().getDecorView()).contains("John Smith"));
        assertTrue(shown(list.getWindow().getDecorView()).contains("刘一  13600000001"));
        click(list.getWindow().getDecorView(), R.id.txt_add);
        add = Robolectric.buildActivity(AddFrequentRidersActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        idType(R.id.rdb_passport);
        commit("Anna Lee", "P1234", "13600000003");
        waitFor(add::isFinishing);
        // The new rider's key is not known to the test, so the rider is found by name among the
        // stored values.
        JSONObject r = server.state.riders.values().stream().filter(x -> "Anna Lee".equals(x.getString("name"))).findFirst().get();
        assertEquals("passport", r.getString("idType"));
        assertEquals("P1234", r.getString("idNum"));
        assertEquals("d1", r.getString("driverId"));
        // Pausing, stopping and restarting the list makes it load again, and the new load must
        // include the added rider.
        c.pause().stop().restart().start().resume();
        waitFor(() -> shown(list.getWindow().getDecorView()).contains("Anna Lee  13600000003"));
    }

    @Test
    public void formChecksAndServerRefusal() {
        add = Robolectric.buildActivity(AddFrequentRidersActivity.class).setup().get();
        // A name of a single space is rejected just like an empty one.
        commit(" ", "440101199001010011", "13600000003");
        assertEquals("姓名不能为空！", toast());
        commit("陈二", "", "13600000003");
        assertEquals("证件号码不能为空！", toast());
        // Only the last digit differs from the valid number used elsewhere, so the checksum check
        // fails.
        commit("陈二", "440101199001010015", "13600000003");
        assertEquals("身份证校验码错误，不是合法的身份证号码", toast());
        // Ten digits fail the phone check that the eleven-character numbers in this test pass.
        commit("陈二", "440101199001010011", "1360000000");
        assertEquals("请输入正确的手机号码！", toast());
        // With the border-resident type, the ID card checks give way to a five-character minimum.
        idType(R.id.rdb_border);
        commit("陈二", "1234", "13600000003");
        assertEquals("证件号码不能少于5位！", toast());
        int riders = server.state.riders.size();
        // Five characters pass and the phone is eleven characters long, so the form sends the
        // request and the server refuses the letter in it.
        commit("陈二", "12345", "1360000000x");
        waitFor(() -> "手机号格式不正确".equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals(riders, server.state.riders.size());
    }
}
