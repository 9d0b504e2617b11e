/*
 * Runs the driver sign-in flow under Robolectric against the server from JobSupport. The flow goes
 * from a phone number on ConfirmPhoneActivity, to the SMS code the server issued on
 * GetConfirmCodeActivity, and ends on MainActivity. Each test starts signed out, types into one
 * field and taps a button through enter, then waits for the next started activity or a toast. A
 * success must leave the access token and the sign flag in prefs, and a refusal must start no
 * activity.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends JobSupport {
    private static final String PHONE = "13800000001";

    @Before
    public void signedOut() {
        // Both keys are removed before each test, so every flow starts signed out whatever an
        // earlier test stored.
        prefs().edit().remove(ConfigType.ACCESS_TOKEN.name()).remove(ConfigType.SIGN_TAG.name()).commit();
    }

    /**
     * Returns the same activity, so a freshly built one can be filled in and clicked in a single
     * expression.
     */
    private static <T extends Activity> T enter(T a, int field, String text, int button) {
        ((EditText) a.findViewById(field)).setText(text);
        click(a.getWindow().getDecorView(), button);
        return a;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the wait only peeks. The one call
     * after it takes the intent, and a later call sees the next one.
     */
    private static Intent next(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void signsInWithTheSmsCode() {
        ConfirmPhoneActivity phone = enter(Robolectric.buildActivity(ConfirmPhoneActivity.class).setup().get(),
                R.id.edt_phone_number, PHONE, R.id.txt_next_step);
        Intent codeScreen = next(phone);
        assertEquals(GetConfirmCodeActivity.class.getName(), codeScreen.getComponent().getClassName());
        GetConfirmCodeActivity code = enter(Robolectric.buildActivity(GetConfirmCodeActivity.class, codeScreen).setup().get(),
                R.id.edt_code, server.smsCode(PHONE), R.id.txt_login);
        assertEquals(MainActivity.class.getName(), next(code).getComponent().getClassName());
        assertEquals("token-driver-1", prefs().getString(ConfigType.ACCESS_TOKEN.name(), ""));
        assertTrue(prefs().getBoolean(ConfigType.SIGN_TAG.name(), false));
    }

    @Test
    public void refusesAShortOrUnknownPhone() {
        ConfirmPhoneActivity phone = enter(Robolectric.buildActivity(ConfirmPhoneActivity.class).setup().get(),
                R.id.edt_phone_number, "1380000000", R.id.txt_next_step);
        settle();
        assertEquals("请输入正确的手机号码！", toast());
        enter(phone, R.id.edt_phone_number, "13900000000", R.id.txt_next_step);
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void refusesAnEmptyOrWrongCode() {
        GetConfirmCodeActivity code = enter(Robolectric.buildActivity(GetConfirmCodeActivity.class,
                new Intent().putExtra("phoneNumber", PHONE)).setup().get(), R.id.edt_code, "", R.id.txt_login);
        assertEquals("请输入验证码！", toast());
        click(code.getWindow().getDecorView(), R.id.txt_resend);
        waitFor(() -> server.smsCode(PHONE) != null);
        // Types whichever of 111111 and 222222 the server did not send, so the code entered is
        // always wrong.
        enter(code, R.id.edt_code, server.smsCode(PHONE).equals("111111") ? "222222" : "111111", R.id.txt_login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(prefs().contains(ConfigType.ACCESS_TOKEN.name()));
    }
}
