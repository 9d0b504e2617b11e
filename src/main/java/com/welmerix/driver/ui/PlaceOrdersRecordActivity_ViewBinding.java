/*
 * Connects a PlaceOrdersRecordActivity to its layout. The constructor stores four required views
 * in the activity's fields and attaches a debounced back listener. unbind nulls those fields and
 * removes the listener, and it fails if it is called a second time.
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

public class PlaceOrdersRecordActivity_ViewBinding implements Unbinder {
  private PlaceOrdersRecordActivity target;

  private View imgBackView;

  @UiThread
  public PlaceOrdersRecordActivity_ViewBinding(PlaceOrdersRecordActivity target) {
    // The lookups search the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrdersRecordActivity_ViewBinding(final PlaceOrdersRecordActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The back icon is only a click target and gets no field in the activity; it is kept here so
    // unbind can clear its listener.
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
    PlaceOrdersRecordActivity target = this.target;
    // The target is nulled first, so any call after this point throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
