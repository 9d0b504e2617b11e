// Stand-in for Android-PickerView's TimePickerView with its 3.x Builder (not served by any reachable registry):
// a dialog of NumberPickers for the fields setType shows, starting at setDate; submit reports the date, kept in
// setRangDate's range; hidden fields keep the start date's value. Styling setters are accepted and ignored.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Dialog dialog;
    private final Calendar selected;
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(final Builder b) {
        Context c = b.context;
        selected = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        // A plain Dialog is used here, and setDecorView has no effect. The library's picker is
        // shown as an overlay on the activity's decor view, or on the view given.
        dialog = new Dialog(c);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        TextView cancel = text(c, "取消"), submit = text(c, b.submitText);
        bar.addView(cancel);
        bar.addView(text(c, b.titleText), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            // Out-of-range choices are only clamped here, on submit, while the library limits the
            // wheels themselves to the range.
            Calendar out = b.start != null && selected.before(b.start) ? b.start
                    : b.end != null && selected.after(b.end) ? b.end : selected;
            dialog.dismiss();
            b.listener.onTimeSelect(out.getTime(), v);
        });
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            final int f = FIELDS[i], off = f == Calendar.MONTH ? 1 : 0;
            pickers[i] = new NumberPicker(c);
            pickers[i].setOnValueChangedListener((p, o, n) -> {
                // keep the day valid when month changes (e.g. 31 → February)
                int day = f == Calendar.DAY_OF_MONTH ? n : selected.get(Calendar.DAY_OF_MONTH);
                selected.set(Calendar.DAY_OF_MONTH, 1);
                if (f != Calendar.DAY_OF_MONTH) selected.set(f, n - off);
                selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                refresh();
            });
            row.addView(pickers[i]);
            row.addView(text(c, b.labels[i]));
        }
        refresh();
        root.addView(bar);
        root.addView(row);
        dialog.setContentView(root);
    }

    private static TextView text(Context c, String s) {
        TextView tv = new TextView(c);
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(24, 24, 24, 24);
        return tv;
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            int f = FIELDS[i], off = f == Calendar.MONTH ? 1 : 0;
            pickers[i].setMinValue(selected.getActualMinimum(f) + off);
            pickers[i].setMaxValue(selected.getActualMaximum(f) + off);
            pickers[i].setValue(selected.get(f) + off);
        }
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private String submitText = "确定", titleText = "";
        private Calendar date, start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) { this.type = type; return this; }
        public Builder setLabel(String y, String mo, String d, String h, String mi, String s) {
            labels = new String[]{y, mo, d, h, mi, s};
            return this;
        }
        public Builder setSubmitText(String s) { submitText = s; return this; }
        public Builder setTitleText(String s) { titleText = s; return this; }
        public Builder setDate(Calendar date) { this.date = date; return this; }
        public Builder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
        public Builder isCenterLabel(boolean b) { return this; }
        public Builder setTitleSize(int i) { return this; }
        public Builder setSubCalSize(int i) { return this; }
        public Builder setTitleColor(int i) { return this; }
        public Builder setCancelColor(int i) { return this; }
        public Builder setDividerColor(int i) { return this; }
        public Builder setTextColorCenter(int i) { return this; }
        public Builder setTextColorOut(int i) { return this; }
        public Builder setBgColor(int i) { return this; }
        public Builder setTitleBgColor(int i) { return this; }
        public Builder setContentSize(int i) { return this; }
        /**
         * Wheels never wrap here, whatever is passed, whereas in the library isCyclic(true) makes
         * them wrap around.
         */
        public Builder isCyclic(boolean b) { return this; }
        public Builder setLineSpacingMultiplier(float f) { return this; }
        public Builder setTextXOffset(int y, int mo, int d, int h, int mi, int s) { return this; }
        public Builder setDecorView(ViewGroup decorView) { return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
