/*
 * Tests the car and service screen. Opened from the intercity screen's service row, its switch
 * turns the driver's currentType on the server to 1 and back to 0. Tapping a car binds that car
 * and unbinds the previous one. The second test removes a business type and two cars to get
 * refusals, then stops the server so that the switch and the bind both fail with the generic
 * error. After each failure the loading overlay must be gone and nothing may have changed on the
 * server.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.welmerix.driver.ui.ClassesListActivityTest.shows;
import static com.welmerix.driver.ui.IntercityWorkActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CarInfoActivityTest extends JobSupport {
    /**
     * Opens the screen for the given service type, with the status extra false as if that service
     * were off.
     */
    private CarInfoActivity cars(String type) {
        return Robolectric.buildActivity(CarInfoActivity.class, new Intent().putExtra(CarInfoActivity.SERVICE_TYPR, type)
                .putExtra(CarInfoActivity.SERVICE_STATUS, false)).setup().get();
    }

    /**
     * Driver d1's current service type as the server stores it; a refused switch must leave it at
     * 0.
     */
    private int currentType() {
        return server.state.drivers.get("d1").getIntValue("currentType");
    }

    @Test
    public void switchesTheServiceAndBindsACar() {
        IntercityWorkActivity a = work();
        a.findViewById(R.id.llyout_intercity_service).performClick();
        CarInfoActivity c = Robolectric.buildActivity(CarInfoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        View root = c.findViewById(android.R.id.content);
        assertEquals("城际服务", ((TextView) root.findViewById(R.id.txt_service_type)).getText().toString());
        waitFor(() -> shows(root, "粤A67890"));
        click(root, R.id.cbx_switch);
        waitFor(() -> currentType() == 1);
        click(root, R.id.cbx_switch);
        waitFor(() -> currentType() == 0);
        // Row 1 is car c2; binding it sets c2's bind flag, clears c1's, and closes the screen on
        // success.
        item(c, R.id.my_recycler, 1).performClick();
        waitFor(c::isFinishing);
        assertEquals("绑定车辆成功！", toast());
        assertEquals(1, server.state.cars.get("c2").getIntValue("bind"));
        assertEquals(0, server.state.cars.get("c1").getIntValue("bind"));
    }

    @Test
    public void refusalsShowTheServersMessage() {
        // The shunt screen is built only after business type 2 and car c3 are removed, so its car
        // list loads empty and its switch is refused.
        server.state.drivers.get("d1").getJSONArray("businessType").remove("2");
        server.state.cars.remove("c3");
        CarInfoActivity c = cars(CarInfoActivity.SHUNT_SERVICE);
        View root = c.findViewById(android.R.id.content);
        waitFor(() -> shows(root, "暂无数据"));
        click(root, R.id.cbx_switch);
        waitFor(() -> "未开通该业务".equals(toast()));
        assertFalse(shows(root, "加载中…"));
        assertEquals(0, currentType());
        CarInfoActivity d = cars(CarInfoActivity.INTERCITY_SERVICE);
        waitFor(() -> shows(d.findViewById(android.R.id.content), "粤A67890"));
        // The car disappears after the list has loaded, so its row is still there but the bind
        // request is refused.
        server.state.cars.remove("c2");
        item(d, R.id.my_recycler, 1).performClick();
        waitFor(() -> "车辆不存在".equals(toast()));
        assertFalse(d.isFinishing());
        View list = d.findViewById(android.R.id.content);
        assertFalse(shows(list, "加载中…"));
        server.stop();  // unreachable: the switch and the binding say so and lift the overlay
        click(list, R.id.cbx_switch);
        waitFor(() -> "系统错误".equals(toast()) && !shows(list, "加载中…"));
        // Clearing the toasts lets the second wait see a new message rather than the one the
        // switch left.
        ShadowToast.reset();
        item(d, R.id.my_recycler, 0).performClick();
        waitFor(() -> "系统错误".equals(toast()) && !shows(list, "加载中…"));
    }
}
