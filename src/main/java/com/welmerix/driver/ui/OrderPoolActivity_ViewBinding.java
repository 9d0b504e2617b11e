/*
 * Binds the order pool screen's views and back button by resource id, and releases them on unbind.
 * The one-argument constructor searches the activity window's decor view and passes it to the
 * two-argument constructor. Each lookup throws if its id is absent, so the layout must contain all
 * five ids. The target reference also marks whether bindings are live: unbind nulls it first, so a
 * second unbind throws.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class OrderPoolActivity_ViewBinding implements Unbinder {
  private OrderPoolActivity target;

  private View imgBackView;

  @UiThread
  public OrderPoolActivity_ViewBinding(OrderPoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPoolActivity_ViewBinding(final OrderPoolActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    // Kept only so unbind can detach the listener; no field of the target is assigned for the back
    // view.
    imgBackView = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap does not call back
    // twice.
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
    OrderPoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
