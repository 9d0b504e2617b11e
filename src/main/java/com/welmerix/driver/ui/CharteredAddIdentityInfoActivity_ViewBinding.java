/*
 * Binds the views of a CharteredAddIdentityInfoActivity to its fields and its two click handlers,
 * and later releases them. The two-argument constructor looks up each view by id under a source
 * view and fails at once if a view is missing or has the wrong type. It then attaches debouncing
 * listeners that call identityChoice and back. The one-argument form passes the activity's window
 * decor view as that source. unbind reverses all of this and may run only once; a second call
 * throws.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class CharteredAddIdentityInfoActivity_ViewBinding implements Unbinder {
  private CharteredAddIdentityInfoActivity target;

  /**
   * Kept apart from target.txtIdentityChoice so that unbind can still remove the click listener
   * after the target's fields have been set to null.
   */
  private View txtIdentityChoiceView;

  private View backView;

  @UiThread
  public CharteredAddIdentityInfoActivity_ViewBinding(CharteredAddIdentityInfoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found. setContentView must already have run, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredAddIdentityInfoActivity_ViewBinding(final CharteredAddIdentityInfoActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_add_idcard_info_name, "field 'edtName'", EditText.class);
    target.edtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_add_idcard_info_number, "field 'edtIdNumber'", EditText.class);
    target.txtIdcardScan = Utils.findRequiredViewAsType(source, R.id.txt_add_idcard_info_scan, "field 'txtIdcardScan'", TextView.class);
    target.txtConfirmInfo = Utils.findRequiredViewAsType(source, R.id.txt_comfirm_info, "field 'txtConfirmInfo'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast. The description string only appears in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.txt_identity_choice, "field 'txtIdentityChoice' and method 'identityChoice'");
    target.txtIdentityChoice = Utils.castView(view, R.id.txt_identity_choice, "field 'txtIdentityChoice'", TextView.class);
    txtIdentityChoiceView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not open the
    // identity choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identityChoice();
      }
    });
    target.cbxChildren = Utils.findRequiredViewAsType(source, R.id.cbx_children, "field 'cbxChildren'", CheckBox.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.layout_phone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layout_phone'", LinearLayout.class);
    target.edt_add_idcard_info_phone = Utils.findRequiredViewAsType(source, R.id.edt_add_idcard_info_phone, "field 'edt_add_idcard_info_phone'", EditText.class);
    // The back image has no field of its own, only a click handler, so backView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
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
    CharteredAddIdentityInfoActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null here and throws
    // instead of touching released views.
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
    target.layout_phone = null;
    target.edt_add_idcard_info_phone = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the activity through target.
    txtIdentityChoiceView.setOnClickListener(null);
    txtIdentityChoiceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
