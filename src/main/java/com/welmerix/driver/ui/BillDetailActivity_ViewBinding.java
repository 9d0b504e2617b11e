/*
 * Binds the title and loading overlay of BillDetailActivity and routes taps on the back arrow to
 * its back method. The activity looks up its other views itself, so only these two fields are set
 * and cleared here. unbind may run only once; a second call throws IllegalStateException.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class BillDetailActivity_ViewBinding implements Unbinder {
    private BillDetailActivity target;

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        // The decor view is the search root, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source,R.id.loading_layout,"field 'loadingLayout'",LoadingLayout.class);
        // The back arrow is kept only in this binding, so that unbind can detach its listener.
        imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // A binding that has already been cleared throws instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.loadingLayout = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
    private View imgBackView;
}
