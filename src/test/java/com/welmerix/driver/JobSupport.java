package com.welmerix.driver;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.ui.launcher.ScrollLauncherTag;
import com.welmerix.driver.ui.launcher.UserAgreementTag;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the job tests: a fresh stand-in server from its seed, and driver 1 signed in past the launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobSupport {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = startStandIn();
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "token-driver-1").putBoolean(ConfigType.SIGN_TAG.name(), true)
                .putBoolean(UserAgreementTag.USER_AGREEMENT_TAG.name(), true)
                .putBoolean(ScrollLauncherTag.HAS_FIRST_LAUNCHER.name(), true).commit();
    }

    /** Starts the stand-in on the ports of the app's own settings api_host and socket_port. */
    static StandInServer startStandIn() {
        Context app = RuntimeEnvironment.getApplication();
        return StandInServer.start(Uri.parse(app.getString(R.string.api_host)).getPort(), Integer.parseInt(app.getString(R.string.socket_port)));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
    }

    /** Runs the main looper (where the answers arrive) until the condition holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets every request in flight answer (the stand-in answers within milliseconds). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) waitFor(() -> true);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Pulls a list down as a finger would: its refresh listener runs. */
    protected static void pull(SwipeRefreshLayout layout) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
