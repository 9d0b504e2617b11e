/*
 * Opens SettingActivity, taps its three rows and checks the screen each one starts. Signing out
 * must also start ConfirmPhoneActivity with CLEAR_TASK, remove the access token from prefs, and
 * leave SIGN_TAG false.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.view.View;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends JobSupport {
    @Test
    public void rowsOpenTheirScreensAndSignOutEndsTheSession() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = setting.getWindow().getDecorView();
        click(root, R.id.txt_code);
        assertEquals(CodeActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.txt_agreement);
        assertEquals(UserAgreementAcitvity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.txt_sign_out);
        Intent signIn = shadowOf(setting).getNextStartedActivity();
        assertEquals(ConfirmPhoneActivity.class.getName(), signIn.getComponent().getClassName());
        // The bit is tested with a mask, so other flags may be set beside CLEAR_TASK.
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // SIGN_TAG is read with default true, so the check fails when the key is missing as well
        // as when it is true. It passes only when false was stored.
        assertFalse(prefs().contains(ConfigType.ACCESS_TOKEN.name()));
        assertFalse(prefs().getBoolean(ConfigType.SIGN_TAG.name(), true));
    }
}
