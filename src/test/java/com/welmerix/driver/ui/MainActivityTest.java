/*
 * Checks that the main screen loads the driver named by the stored token, and that a token the
 * server does not know sends the app back to sign-in.
 */
package com.welmerix.driver.ui;

import android.widget.TextView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends JobSupport {
    @Test
    public void showsTheSignedInDriver() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.txt_name);
        waitFor(() -> !name.getText().toString().isEmpty());
        // token-driver-1 is the token the tests start with.
        assertEquals(server.driverByToken("token-driver-1").getString("userName"), name.getText().toString());
        main.findViewById(R.id.llyout_intercity_service).performClick();  // currentType 0: every service is off
        assertFalse(shadowOf(main).getNextStartedActivity().getBooleanExtra(CarInfoActivity.SERVICE_STATUS, true));
    }

    @Test
    public void unknownTokenOpensTheSignInScreen() {
        // The server knows no driver for this token, so the main screen finishes and opens phone
        // sign-in.
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "expired").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main::isFinishing);
        assertEquals(ConfirmPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
