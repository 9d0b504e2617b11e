/*
 * Covers the launcher: the first-start user agreement dialog, the guide pager that leads to
 * sign-in, and routing by the stored sign-in flag. agreement clears the preferences so the dialog
 * appears and keeps the built launcher in a field for later checks. next waits for a started
 * activity and consumes it, so every call checks a new start.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.ui.launcher.ScrollLauncherTag;
import com.welmerix.driver.ui.launcher.UserAgreementTag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LauncherActivityTest extends JobSupport {
    /**
     * Set by agreement so tests can check where the launcher went and whether it finished.
     */
    private LauncherActivity launcher;

    private Dialog agreement() {
        // With no stored agreement flag the launcher shows the dialog.
        prefs().edit().clear().commit();
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String next(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Jumps without animation and idles the main looper so the pager lays out that page, then
     * clicks every attached page view. Only a click on the last page (index 2) should act.
     */
    private static void tapPages(ViewPager pager, int item) {
        pager.setCurrentItem(item, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
    }

    @Test
    public void firstStartReadsAgreesAndLeavesTheGuideForSignIn() {
        Dialog dialog = agreement();
        dialog.findViewById(R.id.txt_dialog_user_agreement).performClick();
        assertEquals(UserAgreementAcitvity.class.getName(), next(launcher));
        // Reading the agreement does not close the dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txt_dialog_agree).performClick();
        assertEquals(LauncherScrollActivity.class.getName(), next(launcher));
        assertTrue(launcher.isFinishing());
        // Agreeing stores the flag, opens the guide and finishes the launcher.
        assertTrue(prefs().getBoolean(UserAgreementTag.USER_AGREEMENT_TAG.name(), false));

        LauncherScrollActivity guide = Robolectric.buildActivity(LauncherScrollActivity.class).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.banner_leader)).getChildAt(0);
        tapPages(pager, 0);
        // A click on the first page starts nothing and does not mark the guide as seen.
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(prefs().getBoolean(ScrollLauncherTag.HAS_FIRST_LAUNCHER.name(), false));
        tapPages(pager, 2);
        // A click on the last page goes to sign-in and records that the guide was seen.
        assertEquals(ConfirmPhoneActivity.class.getName(), next(guide));
        assertTrue(prefs().getBoolean(ScrollLauncherTag.HAS_FIRST_LAUNCHER.name(), false));
    }

    @Test
    public void disagreeEndsTheStartWithoutStoringIt() {
        Dialog dialog = agreement();
        dialog.findViewById(R.id.txt_dialog_disagree).performClick();
        // Disagreeing finishes the launcher and leaves no agreement key at all, so the dialog
        // would show again.
        assertFalse(prefs().contains(UserAgreementTag.USER_AGREEMENT_TAG.name()));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void routesSignedInToMainAndOthersToSignIn() {
        // With the preferences the test starts with, the launcher goes to MainActivity; once
        // SIGN_TAG is false it goes to sign-in instead.
        assertEquals(MainActivity.class.getName(), next(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
        prefs().edit().putBoolean(ConfigType.SIGN_TAG.name(), false).commit();
        assertEquals(ConfirmPhoneActivity.class.getName(), next(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
        LauncherActivity closed = Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy().get();
        for (int i = 0; i < 12; i++) settle();  // past the splash's three seconds: a closed launcher routes nowhere
        assertNull(shadowOf(closed).getNextStartedActivity());
    }
}
