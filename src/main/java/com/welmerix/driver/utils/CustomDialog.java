package com.welmerix.driver.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog whose content view is set at construction, so views can be looked up before show().
 * It spans the screen width and sits at the given gravity.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int layout, int theme, int gravity) {
        super(context, theme);
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
