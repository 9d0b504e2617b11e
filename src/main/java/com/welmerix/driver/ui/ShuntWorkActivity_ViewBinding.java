/*
 * Connects a ShuntWorkActivity to its layout: a drawer with a navigation view, a refreshable list,
 * a map view and a set of top-bar controls. The constructor fills the activity's view fields by
 * resource id. For each of eight clickable views it keeps its own reference and installs a
 * debounced listener that calls one activity method. unbind() may run only once, after the
 * constructor; it nulls every activity field that was set, then clears and drops each stored click
 * view.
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

public class ShuntWorkActivity_ViewBinding implements Unbinder {
  private ShuntWorkActivity target;

  /**
   * Each of the eight View fields below holds a clicked view only so unbind() can remove its
   * listener; several refer to the same object as an activity field, such as imgIcon.
   */
  private View imgIconView;

  private View llyoutOrderPoolView;

  private View llyoutArrowControlView;

  private View imgStartListenerOrderView;

  private View imgStopListenerOrderView;

  private View imgChangeIdentitiesView;

  /**
   * newsView and backView are not stored on the activity, so these fields are unbind()'s only way
   * to reach them.
   */
  private View newsView;

  private View backView;

  @UiThread
  public ShuntWorkActivity_ViewBinding(ShuntWorkActivity target) {
    // Passing the decor view means every id below is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuntWorkActivity_ViewBinding(final ShuntWorkActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. If an id is missing from source, or its view has another type,
    // construction throws IllegalStateException, and fields assigned before that point stay set on
    // the activity.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast to
    // ImageView before it is stored; the string names the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'toPersonalCenter'");
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    imgIconView = view;
    // A debounced listener drops a further click that arrives before the re-enable it posted to
    // the view has run, so a double tap calls toPersonalCenter() once.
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
    view = Utils.findRequiredView(source, R.id.llyout_order_poll, "field 'llyoutOrderPool' and method 'toOrderPoll'");
    target.llyoutOrderPool = Utils.castView(view, R.id.llyout_order_poll, "field 'llyoutOrderPool'", LinearLayout.class);
    llyoutOrderPoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderPoll();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyout_arrow_control, "field 'llyoutArrowControl' and method 'openPlaceDetail'");
    target.llyoutArrowControl = Utils.castView(view, R.id.llyout_arrow_control, "field 'llyoutArrowControl'", LinearLayout.class);
    llyoutArrowControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlaceDetail();
      }
    });
    // Start and stop listening are two separate image views with separate handlers; this binding
    // never changes which one is shown.
    view = Utils.findRequiredView(source, R.id.img_start_listen_order, "field 'imgStartListenerOrder' and method 'listenOrder'");
    target.imgStartListenerOrder = Utils.castView(view, R.id.img_start_listen_order, "field 'imgStartListenerOrder'", ImageView.class);
    imgStartListenerOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listenOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_stop_listen_order, "field 'imgStopListenerOrder' and method 'stopListenOrder'");
    target.imgStopListenerOrder = Utils.castView(view, R.id.img_stop_listen_order, "field 'imgStopListenerOrder'", ImageView.class);
    imgStopListenerOrderView = view;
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
    imgChangeIdentitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIdentities();
      }
    });
    // The news and back images are bound for clicks only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.img_news, "method 'toNewsCenter'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNewsCenter();
      }
    });
    // Here the back image calls backToList(), not back() as in the other two activities.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backToList'");
    backView = view;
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
    ShuntWorkActivity target = this.target;
    // Copying target into a local lets the rest of the method use the activity after the field is
    // cleared; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that reads any of these fields gets null.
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

    // Each anonymous listener captures the activity, so it is removed before the view reference is
    // dropped; otherwise the views would keep the activity reachable.
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    llyoutOrderPoolView.setOnClickListener(null);
    llyoutOrderPoolView = null;
    llyoutArrowControlView.setOnClickListener(null);
    llyoutArrowControlView = null;
    imgStartListenerOrderView.setOnClickListener(null);
    imgStartListenerOrderView = null;
    imgStopListenerOrderView.setOnClickListener(null);
    imgStopListenerOrderView = null;
    imgChangeIdentitiesView.setOnClickListener(null);
    imgChangeIdentitiesView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
