/*
 * Reaches into TabLayout's private tab strip by reflection and resizes each tab view in it.
 */
package com.welmerix.driver.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TablayoutUtils {
    /**
     * Gives every tab an equal share of the width with the given side margins (dp), so the indicator
     * spans the tab. Reads design 28's private tab strip field.
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        try {
            // If the field is missing or of another type, the exception is caught and printed and
            // the tabs stay as they were.
            Field field = TabLayout.class.getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            LinearLayout strip = (LinearLayout) field.get(tabs);
            // Converts dp to pixels by screen density and truncates, so 10 dp at density 3 gives
            // 30 px.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, context.getResources().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, context.getResources().getDisplayMetrics());
            // Only tabs present now are changed, so call this after the tabs are added.
            for (int i = 0; i < strip.getChildCount(); i++) {
                View child = strip.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives each tab an equal share, and clearing the padding
                // lets the tab's content span that share.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
