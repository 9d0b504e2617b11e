/*
 * Butter Knife binding for UpdateAddressSuccessActivity: it finds txt_title into txtTitle and
 * wires img_back to back() and btn_back to btnBack(), each through a debouncing listener. The
 * unbind method then clears the field and both listeners, and the binding can be used only once.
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

public class UpdateAddressSuccessActivity_ViewBinding implements Unbinder {
  private UpdateAddressSuccessActivity target;

  private View imgBackView;

  private View btnBackView;

  @UiThread
  public UpdateAddressSuccessActivity_ViewBinding(UpdateAddressSuccessActivity target) {
    // Falls back to the window's decor view as the root in which the three views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAddressSuccessActivity_ViewBinding(final UpdateAddressSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // findRequiredView throws if the layout lacks the id, and the message names the method being
    // wired.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The local view is reused for the second button, so btnBackView keeps its own reference for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAddressSuccessActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    // Detaching both listeners releases the references they hold to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
