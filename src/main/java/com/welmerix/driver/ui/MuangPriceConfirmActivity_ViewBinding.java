/*
 * Connects MuangPriceConfirmActivity's annotated fields to views in its layout and routes taps on
 * img_back to the activity's back(), which only shows a toast. The one-argument constructor looks
 * views up from the window's decor view. unbind clears every field it set and detaches the click
 * listener, and may run only once per binding.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class MuangPriceConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the binding as cleared.
     */
    private MuangPriceConfirmActivity target;
    private View imgBackView;

    @UiThread
    public MuangPriceConfirmActivity_ViewBinding(MuangPriceConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MuangPriceConfirmActivity_ViewBinding(final MuangPriceConfirmActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails the binding, with the field name in its message, if the view is
        // missing or of another type.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);

        target.txt_order_no = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
        target.txt_initiatePrice = Utils.findRequiredViewAsType(source, R.id.txt_initiatePrice, "field 'txt_initiatePrice'", TextView.class);
        target.txt_actualDistance = Utils.findRequiredViewAsType(source, R.id.txt_actualDistance, "field 'txt_actualDistance'", TextView.class);
        target.txt_waitingTime = Utils.findRequiredViewAsType(source, R.id.txt_waitingTime, "field 'txt_waitingTime'", TextView.class);
        target.txt_deadheadKilometres = Utils.findRequiredViewAsType(source, R.id.txt_deadheadKilometres, "field 'txt_deadheadKilometres'", TextView.class);
        // The extra charge and the note are bound as EditText so the activity can read and watch
        // typed input; the other fields are bound as TextView or Button.
        target.txt_otherPrice = Utils.findRequiredViewAsType(source, R.id.txt_otherPrice, "field 'txt_otherPrice'", EditText.class);
        target.txt_note = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txt_note'", EditText.class);
        target.txt_totalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalPrice, "field 'txt_totalPrice'", TextView.class);
        target.txt_tm = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'txt_tm'", TextView.class);
        // Only the field is set for btnDown; its click listener is attached by the activity in
        // initListener.
        target.btnDown = Utils.findRequiredViewAsType(source, R.id.btnDown, "field 'btnDown'", Button.class);

        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        imgBackView = view;
        // Debouncing keeps a burst of quick taps from running back() repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MuangPriceConfirmActivity target = this.target;
        // A second call throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.loadingLayout = null;

        target.txt_order_no = null;
        target.txt_initiatePrice = null;
        target.txt_actualDistance = null;
        target.txt_waitingTime = null;
        target.txt_deadheadKilometres = null;
        target.txt_otherPrice = null;
        target.txt_note = null;
        target.txt_totalPrice = null;
        target.txt_tm = null;
        target.btnDown = null;

        // The listener is removed before the reference is dropped, so the view no longer holds the
        // anonymous listener, which refers to target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
