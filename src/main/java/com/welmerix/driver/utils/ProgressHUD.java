/*
 * A Dialog subclass that only passes the context to its parent.
 */
package com.welmerix.driver.utils;

import android.app.Dialog;
import android.content.Context;

public class ProgressHUD extends Dialog {
    public ProgressHUD(Context context) {
        super(context);
    }
}
