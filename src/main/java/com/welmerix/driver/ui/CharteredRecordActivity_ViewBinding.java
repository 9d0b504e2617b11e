/*
 * Connects the title, pager and tab fields of CharteredRecordActivity to views found by id, and
 * sends debounced taps on the back image to back(). unbind undoes this a single time: it sets the
 * three fields to null and detaches the listener. Calling unbind again throws
 * IllegalStateException.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;

public class CharteredRecordActivity_ViewBinding implements Unbinder {
  private CharteredRecordActivity target;

  private View backView;

  @UiThread
  public CharteredRecordActivity_ViewBinding(CharteredRecordActivity target) {
    // The layout must already be set on the window, because every lookup searches under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredRecordActivity_ViewBinding(final CharteredRecordActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    // The back image is used only as a click target, so it gets no field and is held in backView
    // for unbind.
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
    CharteredRecordActivity target = this.target;
    // target is set to null first, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Removing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
