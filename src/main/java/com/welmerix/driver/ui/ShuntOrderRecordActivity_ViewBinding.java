/*
 * Connects a ShuntOrderRecordActivity to its layout. The constructor looks up the title text, the
 * view pager and the tab layout by resource id and stores them in the activity's fields, then
 * routes debounced taps on the back image to back(). unbind() undoes this once: it nulls those
 * fields and detaches the click listener.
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

public class ShuntOrderRecordActivity_ViewBinding implements Unbinder {
  private ShuntOrderRecordActivity target;

  private View backView;

  @UiThread
  public ShuntOrderRecordActivity_ViewBinding(ShuntOrderRecordActivity target) {
    // With no source view given, the lookups search the whole window through its decor view, so
    // the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuntOrderRecordActivity_ViewBinding(final ShuntOrderRecordActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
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
    ShuntOrderRecordActivity target = this.target;
    // A second unbind() fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // The anonymous listener captures the activity, so it is removed before the reference is
    // dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
