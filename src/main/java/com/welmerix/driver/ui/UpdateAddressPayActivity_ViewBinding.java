/*
 * Butter Knife binding for UpdateAddressPayActivity: it finds txt_title into the activity's
 * txtTitle field and routes taps on img_back to back() through a debouncing listener. unbind
 * reverses this and may be called only once.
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

public class UpdateAddressPayActivity_ViewBinding implements Unbinder {
  private UpdateAddressPayActivity target;

  private View imgBackView;

  @UiThread
  public UpdateAddressPayActivity_ViewBinding(UpdateAddressPayActivity target) {
    // Uses the window's decor view as the root in which both views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAddressPayActivity_ViewBinding(final UpdateAddressPayActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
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
    UpdateAddressPayActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
