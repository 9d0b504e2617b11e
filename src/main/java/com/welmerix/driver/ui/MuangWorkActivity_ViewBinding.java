/*
 * Connects a MuangWorkActivity to its layout views. The constructor looks up twenty views by id
 * and writes them into the activity's fields. It attaches debounced click listeners to eight
 * views, each forwarding a tap to one no-argument activity method. Six of those eight are also
 * stored as activity fields, while the news and back images are only listened to. Each listened
 * view is also kept privately here, so unbind can null the activity's fields, detach every
 * listener and drop its own references; a second unbind call throws.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class MuangWorkActivity_ViewBinding implements Unbinder {
  private MuangWorkActivity target;

  /**
   * The eight click fields hold the views that carry listeners, so unbind can still reach them
   * after the activity's fields are cleared. They are null again after unbind.
   */
  private View clickImgIcon;

  private View clickLlyoutOrderPoll;

  private View clickLlyoutArrowControl;

  private View clickImgStartListenOrder;

  private View clickImgStopListenOrder;

  private View clickImgChangeIdentities;

  private View clickImgNews;

  private View clickImgBack;

  @UiThread
  public MuangWorkActivity_ViewBinding(MuangWorkActivity target) {
    // The decor view is the window's root, so every id below is searched in the whole content, and
    // the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MuangWorkActivity_ViewBinding(final MuangWorkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view has another type. A layout lacking any id therefore stops the binding
    // at that line, and later fields stay unset.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    View view;
    // For a view that is both a field and a click target, it is found once and then castView
    // checks its type for the field. The description names both field and method, so a missing id
    // reports which binding failed.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'toPersonalCenter'");
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    clickImgIcon = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap calls toPersonalCenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonalCenter();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.recyclePlace = Utils.findRequiredViewAsType(source, R.id.recycle_place, "field 'recyclePlace'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bd_map, "field 'mMapView'", MapView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.llyoutStartTime = Utils.findRequiredViewAsType(source, R.id.llyout_start_time, "field 'llyoutStartTime'", LinearLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    // The id is llyout_order_poll while the activity field is llyoutOrderPool. Renaming either one
    // means updating this pair together.
    view = Utils.findRequiredView(source, R.id.llyout_order_poll, "field 'llyoutOrderPool' and method 'toOrderPoll'");
    target.llyoutOrderPool = Utils.castView(view, R.id.llyout_order_poll, "field 'llyoutOrderPool'", LinearLayout.class);
    clickLlyoutOrderPoll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderPoll();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyout_arrow_control, "field 'llyoutArrowControl' and method 'openPlaceDetail'");
    target.llyoutArrowControl = Utils.castView(view, R.id.llyout_arrow_control, "field 'llyoutArrowControl'", LinearLayout.class);
    clickLlyoutArrowControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlaceDetail();
      }
    });
    // The start and stop images are bound separately, each to its own method. Nothing here changes
    // which one is visible.
    view = Utils.findRequiredView(source, R.id.img_start_listen_order, "field 'imgStartListenerOrder' and method 'listenOrder'");
    target.imgStartListenerOrder = Utils.castView(view, R.id.img_start_listen_order, "field 'imgStartListenerOrder'", ImageView.class);
    clickImgStartListenOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listenOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_stop_listen_order, "field 'imgStopListenerOrder' and method 'stopListenOrder'");
    target.imgStopListenerOrder = Utils.castView(view, R.id.img_stop_listen_order, "field 'imgStopListenerOrder'", ImageView.class);
    clickImgStopListenOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopListenOrder();
      }
    });
    target.llyoutTopBack = Utils.findRequiredViewAsType(source, R.id.llyout_top, "field 'llyoutTopBack'", LinearLayout.class);
    target.llyoutTopIcon = Utils.findRequiredViewAsType(source, R.id.llyout_top_icon, "field 'llyoutTopIcon'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_change_identities, "field 'img_change_identities' and method 'switchIdentities'");
    target.img_change_identities = Utils.castView(view, R.id.img_change_identities, "field 'img_change_identities'", ImageView.class);
    clickImgChangeIdentities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIdentities();
      }
    });
    // The news and back images get listeners but no activity field, so these private references
    // are the only handle on them.
    view = Utils.findRequiredView(source, R.id.img_news, "method 'toNewsCenter'");
    clickImgNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNewsCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backToList'");
    clickImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MuangWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity, and the activity must not use
    // these fields after unbinding.
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.mDrawerLayout = null;
    target.navView = null;
    target.imgIcon = null;
    target.txtName = null;
    target.recyclePlace = null;
    target.mMapView = null;
    target.txtStartTime = null;
    target.llyoutStartTime = null;
    target.imgArrow = null;
    target.llyoutOrderPool = null;
    target.llyoutArrowControl = null;
    target.imgStartListenerOrder = null;
    target.imgStopListenerOrder = null;
    target.llyoutTopBack = null;
    target.llyoutTopIcon = null;
    target.txtTitle = null;
    target.img_change_identities = null;

    // The listeners are removed as well as the references, so a late tap on a view still on screen
    // cannot call into an unbound activity.
    clickImgIcon.setOnClickListener(null);
    clickImgIcon = null;
    clickLlyoutOrderPoll.setOnClickListener(null);
    clickLlyoutOrderPoll = null;
    clickLlyoutArrowControl.setOnClickListener(null);
    clickLlyoutArrowControl = null;
    clickImgStartListenOrder.setOnClickListener(null);
    clickImgStartListenOrder = null;
    clickImgStopListenOrder.setOnClickListener(null);
    clickImgStopListenOrder = null;
    clickImgChangeIdentities.setOnClickListener(null);
    clickImgChangeIdentities = null;
    clickImgNews.setOnClickListener(null);
    clickImgNews = null;
    clickImgBack.setOnClickListener(null);
    clickImgBack = null;
  }
}
