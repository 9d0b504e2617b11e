/*
 * Binds the banner field of LauncherScrollActivity from its window's decor view, throwing if the
 * view is missing or has another type. unbind clears the field once and throws if called again.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welmerix.driver.R;

public class LauncherScrollActivity_ViewBinding implements Unbinder {
  private LauncherScrollActivity target;

  @UiThread
  public LauncherScrollActivity_ViewBinding(LauncherScrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherScrollActivity_ViewBinding(LauncherScrollActivity target, View source) {
    this.target = target;

    // Only this one view is bound and no click is wired here; page taps come through the banner's
    // own item listener.
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.banner_leader, "field 'mConvenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherScrollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConvenientBanner = null;
  }
}
