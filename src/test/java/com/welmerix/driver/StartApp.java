/*
 * A Robolectric test that reports, rather than asserts, which screen the launcher reaches at
 * start-up. It starts the server through JobSupport.startStandIn and builds LauncherActivity
 * through its full lifecycle. It then polls the main looper for up to 10 s, until an Activity is
 * started or a dialog appears, and prints the outcome.
 */
package com.welmerix.driver;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.welmerix.driver.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start under Robolectric (the host's part only): runs the stand-in server, starts LauncherActivity as Android
 * would, lets the splash run and prints the screen it reached. Run with: mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Unlike JobSupport, this test writes no token, sign-in, agreement or launcher flags to
        // preferences, and it never stops the server.
        JobSupport.startStandIn();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        Dialog dialog = null;
        while (System.currentTimeMillis() < end && next == null && dialog == null) {
            // Each pass idles the main looper so posted splash steps run, then checks for a
            // started Activity or a dialog.
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(launcher).getNextStartedActivity();
            dialog = ShadowDialog.getLatestDialog();
        }
        if (next != null) {
            System.out.println("Screen reached: " + next.getComponent().getClassName());
        } else if (dialog != null && dialog.isShowing()) {
            TextView agree = dialog.findViewById(R.id.txt_dialog_agree);
            System.out.println("Screen reached: LauncherActivity showing the user agreement dialog ("
                    + agree.getText() + " / " + ((TextView) dialog.findViewById(R.id.txt_dialog_disagree)).getText() + ")");
        } else {
            System.out.println("Screen reached: LauncherActivity (splash still showing)");
        }
    }
}
