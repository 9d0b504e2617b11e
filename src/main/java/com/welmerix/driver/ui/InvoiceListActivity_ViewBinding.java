/*
 * Connects InvoiceListActivity's bound fields and its back click to views in the layout. The
 * one-argument constructor searches the window's decor view. The two-argument one fills the title,
 * loading layout, list, refresh layout, select button, total text and apply button, and routes
 * img_back clicks to back(). unbind nulls every one of those fields, detaches the back listener,
 * and throws if called a second time.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  private View viewImgBack;

  @UiThread
  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // provide all seven views.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rb_select = Utils.findRequiredViewAsType(source, R.id.rb_select, "field 'rb_select'", RadioButton.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    // The debouncing listener filters out rapid repeat taps before calling back(), so one tap does
    // not close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListActivity target = this.target;
    // Clearing the target first means a repeated unbind fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.rb_select = null;
    target.tv_money = null;
    target.btnInvoice = null;

    // The listener is detached so the view no longer holds the anonymous listener that points back
    // at the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
