/*
 * Checks the screen that shows the driver's own QR code. The decoded text ends with the id of the
 * driver behind the current token: d1 for token-driver-1 and d2 for token-driver-2. A token the
 * server reports as expired shows the server's message over the empty view, and no image is set.
 */
package com.welmerix.driver.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welmerix.driver.ui.RecordActivitiesTest.shown;
import static org.junit.Assert.*;

public class CodeActivityTest extends JobSupport {
    /** The text of the QR code the view shows. */
    static String shownCode(ImageView v) throws Exception {
        waitFor(() -> v.getDrawable() != null);
        // The drawable is decoded back to text with ZXing: the pixels are read as ARGB ints,
        // turned into luminance, binarized and read as a QR code, and decode throws if no code is
        // found.
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    @Test
    public void showsTheDriversOwnQrCode() throws Exception {
        assertTrue(shownCode(Robolectric.buildActivity(CodeActivity.class).setup().get().findViewById(R.id.img_code)).endsWith("id=d1"));
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "token-driver-2").commit();
        assertTrue(shownCode(Robolectric.buildActivity(CodeActivity.class).setup().get().findViewById(R.id.img_code)).endsWith("id=d2"));
        synchronized (server) {  // the stand-in answers once the screen is closed: it loads nothing
            Robolectric.buildActivity(CodeActivity.class).setup().pause().stop().destroy();
        }
        // settle() lets the reply to the destroyed screen be delivered before the test ends.
        settle();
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
