/*
 * Checks the popup on the work screens that switches between the intercity, muang, shunt and
 * chartered services. switchTo waits for the driver's name, opens the popup and taps one entry. It
 * then checks that the popup closed and that the next screen was started with
 * FLAG_ACTIVITY_CLEAR_TASK, and builds that screen. The other tests change which services the
 * server reports for a driver, then check which entries the popup shows or whether the switch icon
 * is shown at all.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WorkIdentityTest extends JobSupport {
    /**
     * Waits for the name field to fill, a sign that the driver's data has arrived, before a test
     * opens the popup.
     */
    private static <T extends Activity> T named(T a) {
        TextView name = a.findViewById(R.id.txt_name);
        waitFor(() -> name.length() > 0);
        return a;
    }

    /**
     * The cast is unchecked because buildActivity needs a Class<Activity>, while screen is only
     * known to extend Activity.
     */
    @SuppressWarnings("unchecked")
    private static Activity switchTo(Activity work, int entry, Class<? extends Activity> screen) {
        click(named(work).getWindow().getDecorView(), R.id.img_change_identities);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View choice = pop.getContentView().findViewById(entry);
        assertEquals(View.VISIBLE, choice.getVisibility());
        click(pop.getContentView(), entry);
        assertFalse(pop.isShowing());
        Intent next = shadowOf(work).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // With clear-task set, each switch leaves no older work screen in the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return Robolectric.buildActivity((Class<Activity>) screen, next).setup().get();
    }

    @Test
    public void popupSwitchesBetweenTheFourWorkScreens() {
        MainActivity main = named(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(main.getWindow().getDecorView(), R.id.llyout_intercity);
        Activity work = Robolectric.buildActivity(IntercityWorkActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        work = switchTo(work, R.id.txt_muang, MuangWorkActivity.class);
        work = switchTo(work, R.id.txt_shunt, ShuntWorkActivity.class);
        work = switchTo(work, R.id.txt_chartered, CharteredActivity.class);
        switchTo(work, R.id.txt_intercity, IntercityWorkActivity.class);
    }

    @Test
    public void popupOffersOnlyTheDriversServices() {
        // Driver d1 is given business types 2 and 3 only; the popup must then hide intercity and
        // chartered and show muang.
        server.state.drivers.get("d1").put("businessType", Arrays.asList("2", "3"));
        click(named(Robolectric.buildActivity(ShuntWorkActivity.class).setup().get()).getWindow().getDecorView(), R.id.img_change_identities);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, pop.findViewById(R.id.txt_intercity).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.txt_chartered).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.txt_muang).getVisibility());
    }

    @Test
    public void aDriverOfOneServiceGetsNoSwitch() {
        // Signs in as a second driver. MainActivity is built and its name awaited before the muang
        // screen, which must then hide the switch icon.
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "token-driver-2").commit();
        named(Robolectric.buildActivity(MainActivity.class).setup().get());
        MuangWorkActivity work = Robolectric.buildActivity(MuangWorkActivity.class).setup().get();
        assertEquals(View.GONE, work.findViewById(R.id.img_change_identities).getVisibility());
    }
}
