/*
 * Binds InvoiceActivity's title and three menu-row fields to views in the activity's window and
 * forwards back-image taps to its back method. The one-argument constructor searches the decor
 * view, so it must run after setContentView. unbind nulls the fields, detaches the listener, and
 * throws if the bindings were already cleared.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  private View imgBackView;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.invoice_apply = Utils.findRequiredViewAsType(source, R.id.invoice_apply, "field 'invoice_apply'", RelativeLayout.class);
    target.invoice_record = Utils.findRequiredViewAsType(source, R.id.invoice_record, "field 'invoice_record'", RelativeLayout.class);
    target.invoice_apply_city = Utils.findRequiredViewAsType(source, R.id.invoice_apply_city, "field 'invoice_apply_city'", RelativeLayout.class);
    // No field holds the back image; the view is kept in imgBackView only so its listener can be
    // removed later.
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
    InvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.invoice_apply = null;
    target.invoice_record = null;
    target.invoice_apply_city = null;

    // Removing the listener means the view no longer references the activity captured by the
    // anonymous listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
