/*
 * Connects a MuangRecordActivity to its layout. The constructor looks up the title text, view
 * pager and tab layout by id and stores them in the activity's fields. It also wires the back
 * image so that a tap calls the activity's back method. unbind undoes both steps and may run only
 * once.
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

public class MuangRecordActivity_ViewBinding implements Unbinder {
  private MuangRecordActivity target;

  private View clickImgBack;

  @UiThread
  public MuangRecordActivity_ViewBinding(MuangRecordActivity target) {
    // With no root given, the lookups search the whole window from its decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuangRecordActivity_ViewBinding(final MuangRecordActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    View view;
    // The view is kept in a field only so unbind can detach its listener later, because the
    // activity has no field for this image.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    clickImgBack = view;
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
    MuangRecordActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    clickImgBack.setOnClickListener(null);
    clickImgBack = null;
  }
}
