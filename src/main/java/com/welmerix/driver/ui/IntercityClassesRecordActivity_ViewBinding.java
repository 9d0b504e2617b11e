/*
 * Links IntercityClassesRecordActivity's title, pager and tab fields to views in its layout and
 * forwards back-image taps to its back method. Each lookup fails at bind time if its id is missing
 * from the layout, rather than leaving a null field. unbind clears the fields and the listener,
 * and throws if called a second time.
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

public class IntercityClassesRecordActivity_ViewBinding implements Unbinder {
  private IntercityClassesRecordActivity target;

  private View imgBackView;

  @UiThread
  public IntercityClassesRecordActivity_ViewBinding(IntercityClassesRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntercityClassesRecordActivity_ViewBinding(final IntercityClassesRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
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
    IntercityClassesRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.txtTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Detaching the listener drops the view's reference to the activity captured in the anonymous
    // listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
