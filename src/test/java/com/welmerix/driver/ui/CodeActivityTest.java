package com.welmerix.driver.ui;

import android.widget.ImageView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welmerix.driver.ui.RecordActivitiesTest.shown;
import static org.junit.Assert.assertNull;

public class CodeActivityTest extends JobSupport {
    @Test
    public void showsTheDriversQrCode() {
        CodeActivity a = Robolectric.buildActivity(CodeActivity.class).setup().get();
        ImageView code = a.findViewById(R.id.img_code);
        waitFor(() -> code.getDrawable() != null);
    }

    @Test
    public void refusalShowsItsMessageOverEmpty() {
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "expired").commit();
        CodeActivity a = Robolectric.buildActivity(CodeActivity.class).setup().get();
        waitFor(() -> "登录已过期".equals(toast()));
        waitFor(() -> shown(a.getWindow().getDecorView()).contains("暂无数据"));
        assertNull(((ImageView) a.findViewById(R.id.img_code)).getDrawable());
    }
}
