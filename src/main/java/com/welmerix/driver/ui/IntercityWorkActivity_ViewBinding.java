/*
 * Attaches every view field of IntercityWorkActivity to its layout and routes six tappable views
 * to activity methods; unbind reverses all of it. A view that is both a field and a click target
 * is looked up once with findRequiredView and then cast to the field's type, so the same object
 * serves both roles. The six saved View fields exist only so unbind can remove the listeners.
 * unbind clears the activity fields first, then the listeners, and refuses to run twice.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class IntercityWorkActivity_ViewBinding implements Unbinder {
  private IntercityWorkActivity target;

  /**
   * Saved click-target views; each is set in the constructor and nulled in unbind after its
   * listener is removed.
   */
  private View imgIconView;

  private View btnDetailView;

  private View imgNewsView;

  private View imgCodePlaceOrderView;

  private View imgChangeIdentitiesView;

  private View txtChangeClassesView;

  @UiThread
  public IntercityWorkActivity_ViewBinding(IntercityWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntercityWorkActivity_ViewBinding(final IntercityWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when its id is missing or has the wrong view type. A layout change that
    // drops or retypes one of these ids therefore stops the activity at bind time rather than
    // leaving a null field.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.recycleSeat = Utils.findRequiredViewAsType(source, R.id.recycle_seat, "field 'recycleSeat'", RecyclerView.class);
    target.txtThroughSite = Utils.findRequiredViewAsType(source, R.id.txt_through_site, "field 'txtThroughSite'", TextView.class);
    target.txtClasses = Utils.findRequiredViewAsType(source, R.id.txt_classes, "field 'txtClasses'", TextView.class);
    // Field and id names do not always match: txtStartSite uses txt_start_place, txtTime uses
    // txt_start_time and rlyoutLoading uses loadingbg, so renaming an id means finding it here by
    // id, not by field name.
    target.txtStartSite = Utils.findRequiredViewAsType(source, R.id.txt_start_place, "field 'txtStartSite'", TextView.class);
    target.txtEndSite = Utils.findRequiredViewAsType(source, R.id.txt_end_place, "field 'txtEndSite'", TextView.class);
    target.txtCarNumber = Utils.findRequiredViewAsType(source, R.id.txt_car_number, "field 'txtCarNumber'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtTime'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txtDate'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_start_week, "field 'txtWeek'", TextView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // The description string names both the field and the method, and it appears in the failure
    // message if the view is absent.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'toPersonalCenter'");
    // castView checks the found view against ImageView and reports the field name if the types
    // differ.
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    imgIconView = view;
    // Taps on the icon image go to toPersonalCenter; the debouncing listener filters taps that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonalCenter();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.rlyoutLoading = Utils.findRequiredViewAsType(source, R.id.loadingbg, "field 'rlyoutLoading'", RelativeLayout.class);
    target.llyoutHome = Utils.findRequiredViewAsType(source, R.id.llyout_home, "field 'llyoutHome'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // btnDetail taps go to toPassangerList. img_news, img_code_place_order and
    // img_change_identities below follow the same find, cast, store and listen sequence.
    view = Utils.findRequiredView(source, R.id.btnDetail, "field 'btnDetail' and method 'toPassangerList'");
    target.btnDetail = Utils.castView(view, R.id.btnDetail, "field 'btnDetail'", Button.class);
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPassangerList();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_news, "field 'img_news' and method 'toNewsCenter'");
    target.img_news = Utils.castView(view, R.id.img_news, "field 'img_news'", ImageView.class);
    imgNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNewsCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_code_place_order, "field 'imgCodePlaceOrder' and method 'codePlaceOrder'");
    target.imgCodePlaceOrder = Utils.castView(view, R.id.img_code_place_order, "field 'imgCodePlaceOrder'", ImageView.class);
    imgCodePlaceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codePlaceOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_change_identities, "field 'img_change_identities' and method 'switchIdentities'");
    target.img_change_identities = Utils.castView(view, R.id.img_change_identities, "field 'img_change_identities'", ImageView.class);
    imgChangeIdentitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIdentities();
      }
    });
    // This view is only a click target with no activity field, so it is stored solely for unbind.
    view = Utils.findRequiredView(source, R.id.txt_change_classes, "method 'toSwitchClasses'");
    txtChangeClassesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSwitchClasses();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntercityWorkActivity target = this.target;
    // The null check makes a second unbind fail with a clear message instead of dereferencing
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.mDrawerLayout = null;
    target.recycleSeat = null;
    target.txtThroughSite = null;
    target.txtClasses = null;
    target.txtStartSite = null;
    target.txtEndSite = null;
    target.txtCarNumber = null;
    target.txtTime = null;
    target.txtDate = null;
    target.txtWeek = null;
    target.navView = null;
    target.imgIcon = null;
    target.txtName = null;
    target.loadingLayout = null;
    target.rlyoutLoading = null;
    target.llyoutHome = null;
    target.mScrollView = null;
    target.btnDetail = null;
    target.img_news = null;
    target.imgCodePlaceOrder = null;
    target.img_change_identities = null;

    // Removing each listener drops the reference from the view to the captured activity, and then
    // the saved view is released too.
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    imgNewsView.setOnClickListener(null);
    imgNewsView = null;
    imgCodePlaceOrderView.setOnClickListener(null);
    imgCodePlaceOrderView = null;
    imgChangeIdentitiesView.setOnClickListener(null);
    imgChangeIdentitiesView = null;
    txtChangeClassesView.setOnClickListener(null);
    txtChangeClassesView = null;
  }
}
