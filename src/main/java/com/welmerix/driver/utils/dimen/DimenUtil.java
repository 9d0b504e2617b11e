/*
 * Reads the screen width from the system display metrics, not from any Activity's window.
 */
package com.welmerix.driver.utils.dimen;

import android.content.res.Resources;

public class DimenUtil {
    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
