/*
 * Binds five views of CarInfoActivity by id and routes clicks on the back arrow to its back
 * method. The switch, list, service label, title and loading overlay are assigned straight into
 * the activity's fields, so those fields must stay visible within the package. unbind clears them
 * and detaches the back listener, and may run only once.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class CarInfoActivity_ViewBinding implements Unbinder {
    private CarInfoActivity target;

    @UiThread
    public CarInfoActivity_ViewBinding(CarInfoActivity target) {
        // The decor view is the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
        this.target = target;

        View view;
        // The field name cbxSwitck appears in the message, so a missing or wrongly typed view is
        // reported against that field.
        target.cbxSwitck = Utils.findRequiredViewAsType(source, R.id.cbx_switch, "field 'cbxSwitck'", CheckBox.class);
        target.myRecycler = Utils.findRequiredViewAsType(source, R.id.my_recycler, "field 'myRecycler'", RecyclerView.class);
        target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txt_service_type, "field 'txtServiceType'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source,R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        // The back arrow is looked up only for its click; it has no field in the activity.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        imgBackView = view;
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
        CarInfoActivity target = this.target;
        // A binding that has already been cleared throws instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbxSwitck = null;
        target.myRecycler = null;
        target.txtServiceType = null;
        target.txtTitle = null;
        target.loadingLayout = null;

        // Only the back listener set by this binding is removed; the switch and list listeners
        // that the activity set itself are left alone.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
    /**
     * Set in the constructor, read in unbind, and null after unbind.
     */
    private View imgBackView;
}
