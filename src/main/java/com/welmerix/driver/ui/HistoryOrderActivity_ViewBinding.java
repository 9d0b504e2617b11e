/*
 * Connects HistoryOrderActivity's view fields to the views in its inflated layout and routes taps
 * on the back image to its back method; unbind undoes both. The constructor must run after the
 * layout is set, and unbind may run only once.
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

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  private HistoryOrderActivity target;

  private View imgBackView;

  @UiThread
  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target) {
    // Uses the window's decor view as the search root, which covers all the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOrderActivity_ViewBinding(final HistoryOrderActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layout_classes = Utils.findRequiredViewAsType(source, R.id.layout_classes, "field 'layout_classes'", RelativeLayout.class);
    target.layout_classorder = Utils.findRequiredViewAsType(source, R.id.layout_classorder, "field 'layout_classorder'", RelativeLayout.class);
    target.layout_shuntorder = Utils.findRequiredViewAsType(source, R.id.layout_shuntorder, "field 'layout_shuntorder'", RelativeLayout.class);
    target.layout_carorder = Utils.findRequiredViewAsType(source, R.id.layout_carorder, "field 'layout_carorder'", RelativeLayout.class);
    target.layout_muangorder = Utils.findRequiredViewAsType(source, R.id.layout_muangorder, "field 'layout_muangorder'", RelativeLayout.class);
    // The back image has no field of its own, so the view is kept in imgBackView only so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // The target parameter is final because this anonymous listener captures it; the debouncing
    // base class filters taps that arrive in quick succession.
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
    HistoryOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.layout_classes = null;
    target.layout_classorder = null;
    target.layout_shuntorder = null;
    target.layout_carorder = null;
    target.layout_muangorder = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
