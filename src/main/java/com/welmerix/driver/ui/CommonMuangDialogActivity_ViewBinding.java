/*
 * Connects CommonMuangDialogActivity's loadingLayout to the loading_layout view found under the
 * given root, which defaults to the window's decor view, and clears it on unbind.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class CommonMuangDialogActivity_ViewBinding implements Unbinder {
  private CommonMuangDialogActivity target;

  @UiThread
  public CommonMuangDialogActivity_ViewBinding(CommonMuangDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMuangDialogActivity_ViewBinding(CommonMuangDialogActivity target, View source) {
    this.target = target;

    // A missing view, or one that is not a LoadingLayout, makes this lookup throw, with the field
    // named in the message.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMuangDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.loadingLayout = null;
  }
}
