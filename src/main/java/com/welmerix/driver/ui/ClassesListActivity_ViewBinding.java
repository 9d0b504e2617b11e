/*
 * Fills the six view fields of ClassesListActivity by id and wires three debounced click targets:
 * the date text to changeDate, the route text to changeRoute and the back image to back. The date
 * and route views are both fields and click targets, so each is found once, cast for its field and
 * kept for unbind. unbind sets the fields to null and detaches the listeners, and it throws if
 * called a second time.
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

public class ClassesListActivity_ViewBinding implements Unbinder {
  private ClassesListActivity target;

  /**
   * These three references let unbind detach the listeners after the target's own fields are set
   * to null.
   */
  private View txtDateView;

  private View txtRouteView;

  private View backView;

  @UiThread
  public ClassesListActivity_ViewBinding(ClassesListActivity target) {
    // Lookups run under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassesListActivity_ViewBinding(final ClassesListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // If the id is missing from the layout, the description names both the field and the method it
    // was needed for.
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txt_date' and method 'changeDate'");
    // castView checks the view's type and names the field if it does not match.
    target.txt_date = Utils.castView(view, R.id.txt_date, "field 'txt_date'", TextView.class);
    txtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_route, "field 'txt_route' and method 'changeRoute'");
    target.txt_route = Utils.castView(view, R.id.txt_route, "field 'txt_route'", TextView.class);
    txtRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRoute();
      }
    });
    // The back image needs no field and is reached only through backView.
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
    ClassesListActivity target = this.target;
    // Setting target to null first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.txt_date = null;
    target.txt_route = null;

    // The anonymous listeners capture target, so each is detached before its view reference is
    // dropped.
    txtDateView.setOnClickListener(null);
    txtDateView = null;
    txtRouteView.setOnClickListener(null);
    txtRouteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
