/*
 * Looks up MainActivity's drawer, header icon and name, the work-type rows, money label,
 * navigation view and loading layout in a view tree, and stores them in the activity's fields. The
 * one-argument constructor uses the window's decor view as that tree. Each lookup is required, so
 * a missing id or a view of the wrong type fails at bind time, and the quoted field text names the
 * culprit. unbind nulls those fields and can run once only.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds MainActivity's fields. It has no click bindings: its listeners are set in code.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so every view set by setContentView is inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Kept only so unbind knows which activity's fields to clear.
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.llyoutIntercity = Utils.findRequiredViewAsType(source, R.id.llyout_intercity, "field 'llyoutIntercity'", LinearLayout.class);
    target.llyoutMuang = Utils.findRequiredViewAsType(source, R.id.llyout_muang, "field 'llyoutMuang'", LinearLayout.class);
    target.llyoutShunt = Utils.findRequiredViewAsType(source, R.id.llyout_shunt, "field 'llyoutShunt'", LinearLayout.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.llyout_chartered = Utils.findRequiredViewAsType(source, R.id.llyout_chartered, "field 'llyout_chartered'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the bound views.
    target.mDrawerLayout = null;
    target.imgIcon = null;
    target.txtName = null;
    target.llyoutIntercity = null;
    target.llyoutMuang = null;
    target.llyoutShunt = null;
    target.txtMoney = null;
    target.navView = null;
    target.loadingLayout = null;
    target.llyout_chartered = null;
  }
}
