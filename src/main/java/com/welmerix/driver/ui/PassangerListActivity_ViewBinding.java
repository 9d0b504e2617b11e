/*
 * Binds the passenger list screen's title, loading layout, list and back button to
 * PassangerListActivity, and releases them on unbind. The one-argument constructor searches the
 * window's decor view. Every lookup is required, and unbind throws on a second call because it
 * nulls the target before clearing.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class PassangerListActivity_ViewBinding implements Unbinder {
  private PassangerListActivity target;

  private View imgBackView;

  @UiThread
  public PassangerListActivity_ViewBinding(PassangerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassangerListActivity_ViewBinding(final PassangerListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The field mRecyclerView maps to id recycle_passanger_list; renaming either needs the
    // description string kept in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_passanger_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    // Stored only so unbind can remove the back button's debounced listener.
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
    PassangerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loadingLayout = null;
    target.mRecyclerView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
