/*
 * Fills ConfirmPhoneActivity's four view fields from the layout under a root view, which is the
 * decor view by default, and nulls them all on unbind. Binding must happen after setContentView,
 * as onCreate does, or the required lookups fail.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class ConfirmPhoneActivity_ViewBinding implements Unbinder {
  private ConfirmPhoneActivity target;

  @UiThread
  public ConfirmPhoneActivity_ViewBinding(ConfirmPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPhoneActivity_ViewBinding(ConfirmPhoneActivity target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another type throws at bind time rather
    // than leaving the field null.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtNextStep = Utils.findRequiredViewAsType(source, R.id.txt_next_step, "field 'txtNextStep'", TextView.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the fields means a repeat unbind throws at the check above.
    this.target = null;

    target.imgBack = null;
    target.txtNextStep = null;
    target.edtPhoneNumber = null;
    target.loadingLayout = null;
  }
}
