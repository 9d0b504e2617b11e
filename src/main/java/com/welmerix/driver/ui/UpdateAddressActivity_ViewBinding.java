/*
 * Connects an UpdateAddressActivity to its layout: title, site and place texts, an address edit
 * box, a map view, a map panel, an address-list panel with a refreshable list, a loading layout
 * and a confirm button. The constructor stores these in the activity's fields. It wires three
 * debounced click targets to confirmGetOnPlace(), back() and cleanAddress(). unbind() clears all
 * of them in one pass and may run only once.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class UpdateAddressActivity_ViewBinding implements Unbinder {
  private UpdateAddressActivity target;

  /**
   * Holds the same view as target.txtConfirmUpdatePlace; keeping it here lets unbind() detach the
   * listener after the activity field is nulled.
   */
  private View confirmPlaceView;

  private View backView;

  /**
   * Neither the clean nor the back image is stored on the activity, so backView and cleanView are
   * unbind()'s only way to reach them.
   */
  private View cleanView;

  @UiThread
  public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAddressActivity_ViewBinding(final UpdateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtsite = Utils.findRequiredViewAsType(source, R.id.txt_site, "field 'txtsite'", TextView.class);
    target.edtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edtDetailAddress'", EditText.class);
    // The map view is found under R.id.mv_baidu here, while ShuntWorkActivity's binding uses
    // R.id.bd_map, so each layout must carry its own id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_baidu, "field 'mMapView'", MapView.class);
    target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txt_place, "field 'txtPlace'", TextView.class);
    target.txtDetailPlace = Utils.findRequiredViewAsType(source, R.id.txt_detail_place, "field 'txtDetailPlace'", TextView.class);
    target.llyoutMap = Utils.findRequiredViewAsType(source, R.id.llyout_map, "field 'llyoutMap'", LinearLayout.class);
    target.llyoutAddressList = Utils.findRequiredViewAsType(source, R.id.llyout_address_list, "field 'llyoutAddressList'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.slyout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The field txtConfirmUpdatePlace is bound to the txt_confirm_get_on_place id and calls
    // confirmGetOnPlace(). Renaming any of these means changing the id, the cast and both
    // description strings together.
    view = Utils.findRequiredView(source, R.id.txt_confirm_get_on_place, "field 'txtConfirmUpdatePlace' and method 'confirmGetOnPlace'");
    target.txtConfirmUpdatePlace = Utils.castView(view, R.id.txt_confirm_get_on_place, "field 'txtConfirmUpdatePlace'", TextView.class);
    confirmPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmGetOnPlace();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clean, "method 'cleanAddress'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAddressActivity target = this.target;
    // A repeated unbind() throws IllegalStateException here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtsite = null;
    target.edtDetailAddress = null;
    target.mMapView = null;
    target.txtPlace = null;
    target.txtDetailPlace = null;
    target.llyoutMap = null;
    target.llyoutAddressList = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.txtConfirmUpdatePlace = null;
    target.loadingLayout = null;

    // Each listener is detached before its reference is dropped, so the three click views no
    // longer call into the activity.
    confirmPlaceView.setOnClickListener(null);
    confirmPlaceView = null;
    backView.setOnClickListener(null);
    backView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
