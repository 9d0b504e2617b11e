/*
 * Binds the title, loading layout and QR image fields of CodeActivity by id and sends debounced
 * taps on the back image to back(). unbind sets those three fields to null and detaches the
 * listener, and it throws if called a second time.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View backView;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // The layout must be set before this runs, since every view is looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    // The back image is only a click target, so it is kept in backView and not in a field.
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
    CodeActivity target = this.target;
    // target is set to null first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.img_code = null;

    // Detaching the listener releases its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
