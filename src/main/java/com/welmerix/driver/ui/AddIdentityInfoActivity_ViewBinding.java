/*
 * Binds the identity-info screen's views to fields of AddIdentityInfoActivity and routes two taps
 * to its methods. The constructor looks up each view by id under the given root, and ButterKnife
 * throws if a view is missing or has the wrong type. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind clears every bound field and listener, and may run
 * only once.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class AddIdentityInfoActivity_ViewBinding implements Unbinder {
    private AddIdentityInfoActivity target;

    @UiThread
    public AddIdentityInfoActivity_ViewBinding(AddIdentityInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity must have set its
        // content view before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddIdentityInfoActivity_ViewBinding(AddIdentityInfoActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_add_idcard_info_name, "field 'edtName'", EditText.class);
        target.edtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_add_idcard_info_number, "field 'edtIdNumber'", EditText.class);
        target.txtIdcardScan = Utils.findRequiredViewAsType(source, R.id.txt_add_idcard_info_scan, "field 'txtIdcardScan'", TextView.class);
        target.txtConfirmInfo = Utils.findRequiredViewAsType(source, R.id.txt_comfirm_info, "field 'txtConfirmInfo'", TextView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // uses so a missing view reports each of them.
        view = Utils.findRequiredView(source, R.id.txt_identity_choice, "field 'txtIdentityChoice' and method 'identityChoice'");
        target.txtIdentityChoice = Utils.castView(view, R.id.txt_identity_choice, "field 'txtIdentityChoice'", TextView.class);
        // Kept in this binding so unbind can still reach the view to remove its listener after the
        // activity's field has been nulled.
        txtIdentityChoiceView = view;
        // ButterKnife's debouncing listener ignores clicks that come too soon after one it has
        // just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.identityChoice();
            }
        });
        target.cbxChildren = Utils.findRequiredViewAsType(source, R.id.cbx_children, "field 'cbxChildren'", CheckBox.class);
        target.loadingLayout  =Utils.findRequiredViewAsType(source,R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        // The back arrow has no field in the activity; only its click is bound, to back.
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
        AddIdentityInfoActivity target = this.target;
        // Throws instead of returning, so a second unbind is reported rather than silently
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.edtName = null;
        target.edtIdNumber = null;
        target.txtIdcardScan = null;
        target.txtConfirmInfo = null;
        target.txtIdentityChoice = null;
        target.cbxChildren = null;
        target.loadingLayout = null;

        // The listeners are removed through the stored views because the activity's
        // txtIdentityChoice field was already cleared above.
        txtIdentityChoiceView.setOnClickListener(null);
        txtIdentityChoiceView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
    /**
     * These are set in the constructor and read in unbind, and both are null after unbind.
     */
    private View txtIdentityChoiceView;
    private View imgBackView;
}
