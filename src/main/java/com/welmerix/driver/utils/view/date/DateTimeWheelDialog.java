/*
 * Builds a date and time picker entirely in code: a bar with cancel, title and OK text views above
 * five NumberPicker wheels for year, month, day, hour and minute. The month wheel runs 1 to 12
 * while Calendar uses 0 to 11, and any wheel change refits the day range to the chosen month. The
 * area set by setDateArea bounds the year wheel and clamps both the date put in with
 * updateSelectedDate and the date read back for the buttons. The constructor sets an area of ten
 * years either side of now and selects the current time, so the dialog works with no further
 * calls.
 */
package com.welmerix.driver.utils.view.date;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker made of number wheels (year, month, day, hour, minute) with a title bar holding the
 * cancel and OK buttons. Views exist from construction, so every setter also works after show().
 */
public class DateTimeWheelDialog extends Dialog {
    /**
     * The date passed to callBack is already clamped to the date area, and with no callback set a
     * tap simply closes the dialog.
     */
    public interface OnClickCallBack {
        /**
         * Return true to keep the dialog open.
         */
        boolean callBack(View v, @NonNull Date selectedDate);
    }

    /**
     * Calendar field for each wheel, by index; the month is the only field whose wheel value is
     * offset by one from Calendar's value.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    /**
     * Index order matches FIELDS and the levels of configShowUI.
     */
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final TextView txtTitle, txtCancel, txtOk;
    private OnClickCallBack cancelCallBack, okCallBack;
    /**
     * Bounds of the date area. The constructor sets them first through setDateArea, before
     * anything reads them.
     */
    private Date start, end;

    public DateTimeWheelDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        txtCancel = addText(bar, 0);
        txtTitle = addText(bar, 1);
        txtOk = addText(bar, 0);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // Every wheel triggers updateDays, not only year and month; a change of hour or minute
            // just recomputes the same range.
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDays();
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[1].setMinValue(1);
        wheels[1].setMaxValue(12);
        wheels[2].setMinValue(1);
        // Hour and minute keep NumberPicker's default minimum of 0, and the day's maximum comes
        // from updateDays.
        wheels[3].setMaxValue(23);
        wheels[4].setMaxValue(59);
        root.addView(row);
        setContentView(root);
        // Widens the window to the full screen width, with the height of its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(v, cancelCallBack);
            }
        });
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(v, okCallBack);
            }
        });
        Calendar calendar = Calendar.getInstance();
        // Default area runs from ten years back to ten years ahead. The second add is 20 because
        // the calendar already stands ten years back. The wheels do not wrap.
        calendar.add(Calendar.YEAR, -10);
        Date min = calendar.getTime();
        calendar.add(Calendar.YEAR, 20);
        setDateArea(min, calendar.getTime(), false);
        // This call must come after setDateArea, because it clamps against start and end.
        updateSelectedDate(new Date());
    }

    private TextView addText(LinearLayout bar, int weight) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(40, 30, 40, 30);
        textView.setTextSize(16);
        // Weight 0 gives the buttons their natural width, and the title, with weight 1 and width
        // 0, takes the space between them.
        bar.addView(textView, new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    private void onButton(View v, OnClickCallBack callBack) {
        // The callback gets the clamped date before dismiss; a true return skips dismiss and keeps
        // the dialog open.
        if (callBack == null || !callBack.callBack(v, getSelectedDate())) {
            dismiss();
        }
    }

    /**
     * Keeps the day wheel within the chosen month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Uses day 1 of the chosen month. For example, month wheel 2 in a leap year gives
        // February, with an actual maximum of 29. NumberPicker.setMaxValue pulls a larger day
        // value down to the new maximum.
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * The wheels' date, kept within the date area.
     */
    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < wheels.length; i++) {
            // clear() leaves seconds and milliseconds at zero, so the result falls on a whole
            // minute.
            calendar.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        Date date = calendar.getTime();
        // A date outside the area returns the start or end Date object itself, which may carry
        // seconds the wheels cannot show.
        return date.before(start) ? start : date.after(end) ? end : date;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog's own title, which FEATURE_NO_TITLE hides, and writes into the bar
        // instead.
        txtTitle.setText(title);
    }

    /**
     * 0 year, 1 year-month, 2 year-month-day, 3 adds the hour, 4 adds the minute.
     */
    public void configShowUI(int type) {
        // For example, type 2 shows year, month and day and hides hour and minute. Hidden wheels
        // still feed their values into the selected date.
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i <= type ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        txtCancel.setText(text);
        cancelCallBack = callBack;
    }

    public void setOKButton(CharSequence text, OnClickCallBack callBack) {
        txtOk.setText(text);
        okCallBack = callBack;
    }

    /**
     * Only the year wheel gets bounds. Month, day, hour and minute can still reach past the area,
     * and getSelectedDate clamps the result. cyclic sets wrapping on all five wheels.
     */
    public void setDateArea(Date start, Date end, boolean cyclic) {
        this.start = start;
        this.end = end;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        wheels[0].setMinValue(calendar.get(Calendar.YEAR));
        calendar.setTime(end);
        wheels[0].setMaxValue(calendar.get(Calendar.YEAR));
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
        // Refits the day range, because the new year bounds may have changed the year value.
        updateDays();
    }

    public void updateSelectedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // The date is clamped into the area before it is split into wheel values.
        calendar.setTime(date.before(start) ? start : date.after(end) ? end : date);
        for (int i = 0; i < wheels.length; i++) {
            // The day range is refitted to the year and month just set before the day is set, so a
            // day of 31 is accepted when that month has 31 days.
            if (i == 2) updateDays();
            // The month wheel gets Calendar's 0-based month plus one.
            wheels[i].setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }
}
