/*
 * Drives the identity form that lets a passenger board. The first test reaches it from the
 * intercity seat dialog: boarding seat 5 reports a missing identity and starts the form, and a
 * valid entry sets order o106 to status 8 and seat s106 to 16 and logs the spoken tail of the
 * phone number. The other tests open the form directly. They walk its local checks, the
 * identity-type dialog and the child checkbox, and show that a refusal for an unknown order leaves
 * the form open. confirm() works on the shared root view, which must be set first by form() or by
 * hand.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.welmerix.driver.ui.IntercityWorkActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AddIdentityInfoActivityTest extends JobSupport {
    /**
     * Content view of the form built last; confirm() reads its fields through it, so each test
     * assigns it before calling confirm().
     */
    private static View root;

    /**
     * Fills the name and number, taps confirm and returns the current toast, so a local validation
     * message can be compared inline.
     */
    private static String confirm(String name, String id) {
        ((EditText) root.findViewById(R.id.edt_add_idcard_info_name)).setText(name);
        ((EditText) root.findViewById(R.id.edt_add_idcard_info_number)).setText(id);
        click(root, R.id.txt_comfirm_info);
        return toast();
    }

    /**
     * Builds the form with the order id and a fixed phone number extra, as the seat dialog would
     * start it, and points root at its content.
     */
    private static AddIdentityInfoActivity form(String orderId) {
        AddIdentityInfoActivity f = Robolectric.buildActivity(AddIdentityInfoActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("phoneNumber", "0006")).setup().get();
        root = f.findViewById(android.R.id.content);
        return f;
    }

    @Test
    public void missingIdentityOpensTheFormWhichBoardsThePassenger() {
        IntercityWorkActivity a = work();
        // Seat 5 offers boarding, but its order has no identity on file, so boarding starts the
        // form instead of completing.
        press(tap(a, 5), R.id.txt_dialog_confirm_geton);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("不存在乘客信息，请添加乘客信息！", toast());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(AddIdentityInfoActivity.class.getName(), i.getComponent().getClassName());
        AddIdentityInfoActivity f = Robolectric.buildActivity(AddIdentityInfoActivity.class, i).setup().get();
        root = f.findViewById(android.R.id.content);
        confirm("王五", "440101199001010011");
        waitFor(f::isFinishing);
        JSONObject o = server.state.orders.get("o106");
        assertEquals(8, o.getIntValue("status"));
        assertEquals("440101199001010011", o.getString("idNum"));
        assertEquals(16, server.state.seats.get("s106").getIntValue("status"));
        assertTrue(spoke("接到尾号0006"));
    }

    @Test
    public void formChecks() {
        AddIdentityInfoActivity f = form("o106");
        // Each of these messages comes from the form's own checks; the unchanged idNum checked
        // further on shows that none of these submissions reached the order.
        assertEquals("姓名或者证件号不能为空！", confirm("王五", ""));
        // A 10-digit number fails the ID card length rule, which accepts only 15 or 18 characters.
        assertEquals("身份证号码长度应该为15位或18位", confirm("王五", "4401011990"));
        click(root, R.id.txt_identity_choice);
        // Choosing the border-resident option relabels the type, hides the scan button and
        // replaces the length rule with a minimum of five characters.
        ShadowDialog.getLatestDialog().findViewById(R.id.rdb_border).performClick();
        assertEquals("边民证", ((TextView) root.findViewById(R.id.txt_identity_choice)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.txt_add_idcard_info_scan).getVisibility());
        assertEquals("证件号码不能少于5位！", confirm("王五", "1234"));
        // With the child box ticked only the name is required: an empty number is accepted and the
        // order is stored with isChild 1.
        click(root, R.id.cbx_children);
        assertEquals("姓名不能为空！", confirm("", ""));
        assertNull(server.state.orders.get("o106").getString("idNum"));
        confirm("王小五", "");
        waitFor(f::isFinishing);
        assertEquals(8, server.state.orders.get("o106").getIntValue("status"));
        assertEquals(1, server.state.orders.get("o106").getIntValue("isChild"));
    }

    @Test
    public void refusedIdentityShowsTheServersMessage() {
        // o999 is not in the server state, so the server answers with its message, that message
        // becomes the toast, and the form stays open.
        AddIdentityInfoActivity f = form("o999");
        confirm("王五", "440101199001010011");
        waitFor(() -> "订单不存在".equals(toast()));
        assertFalse(f.isFinishing());
    }
}
