/*
 * Connects MuangOrderPoolActivity's annotated fields to views in its layout and routes taps on
 * img_back to back(). The one-argument constructor searches the window's decor view. unbind undoes
 * both steps and may run only once.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class MuangOrderPoolActivity_ViewBinding implements Unbinder {
    private MuangOrderPoolActivity target;

    /**
     * Kept so unbind can detach the click listener set here.
     */
    private View imgBackView;

    @UiThread
    public MuangOrderPoolActivity_ViewBinding(MuangOrderPoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MuangOrderPoolActivity_ViewBinding(final MuangOrderPoolActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup casts to the field's type; a missing view fails the binding with a message
        // naming the field.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        imgBackView = view;
        // The debouncing listener keeps a burst of quick taps from running back() more than once.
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
        MuangOrderPoolActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.loadingLayout = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
