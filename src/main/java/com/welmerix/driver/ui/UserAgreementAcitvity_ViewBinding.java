/*
 * Butter Knife binding for UserAgreementAcitvity: it finds txt_title into txtTitle and routes
 * img_back taps to back() through a debouncing listener. unbind clears both and throws if it is
 * called twice.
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

public class UserAgreementAcitvity_ViewBinding implements Unbinder {
  private UserAgreementAcitvity target;

  private View imgBackView;

  @UiThread
  public UserAgreementAcitvity_ViewBinding(UserAgreementAcitvity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementAcitvity_ViewBinding(final UserAgreementAcitvity target, View source) {
    this.target = target;

    View view;
    // Throws if txt_title is missing from the layout or is not a TextView.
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
    UserAgreementAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    // Removes the listener so img_back no longer refers to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
