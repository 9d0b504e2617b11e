/*
 * Connects a PlaceOrdersActivity to the views in its layout. The constructor finds each required
 * view by id and stores fifteen of them in the activity's fields. It also attaches debounced click
 * listeners to seven views, and each listener calls one activity method. unbind undoes this work:
 * it nulls the activity's fields, removes the listeners and drops the views it kept. The
 * constructor must run on the UI thread, and unbind can succeed only once for each instance.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class PlaceOrdersActivity_ViewBinding implements Unbinder {
  private PlaceOrdersActivity target;

  /**
   * The seven View fields hold the click targets so unbind can detach their listeners later; four
   * of these views have no matching field in the activity.
   */
  private View txtIdentityChoiceView;

  private View txtStartPlaceView;

  private View txtEndPlaceView;

  private View imgBackView;

  private View txtPayNowView;

  private View llyoutFrenquentRidersView;

  private View imgScanView;

  @UiThread
  public PlaceOrdersActivity_ViewBinding(PlaceOrdersActivity target) {
    // The window's decor view is used as the root, so each lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrdersActivity_ViewBinding(final PlaceOrdersActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires its view to exist, and the quoted text names the field for the error
    // message when the view is missing or has the wrong type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.cbxChildren = Utils.findRequiredViewAsType(source, R.id.cbx_children, "field 'cbxChildren'", CheckBox.class);
    target.cbxFrequentRiders = Utils.findRequiredViewAsType(source, R.id.cbx_frenquent_riders, "field 'cbxFrequentRiders'", CheckBox.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_id_number, "field 'edtIdNumber'", EditText.class);
    target.txtSeatNumber = Utils.findRequiredViewAsType(source, R.id.txt_seat_number, "field 'txtSeatNumber'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_seat_price, "field 'txtPrice'", TextView.class);
    target.txtStartPremium = Utils.findRequiredViewAsType(source, R.id.txt_start_premium, "field 'txtStartPremium'", TextView.class);
    target.txtEndPremium = Utils.findRequiredViewAsType(source, R.id.txt_end_premium, "field 'txtEndPremium'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    // For a view that is both a field and a click target, the view is found once as a plain View,
    // then cast for the activity field, and kept here so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.txt_identity_choice, "field 'txtIdentityChoice' and method 'identityChoice'");
    target.txtIdentityChoice = Utils.castView(view, R.id.txt_identity_choice, "field 'txtIdentityChoice'", TextView.class);
    txtIdentityChoiceView = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another one, so a
    // quick double tap calls identityChoice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identityChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_start_place, "field 'txtStartPlace' and method 'choicsStartPlace'");
    target.txtStartPlace = Utils.castView(view, R.id.txt_start_place, "field 'txtStartPlace'", TextView.class);
    txtStartPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choicsStartPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_place, "field 'txtEndPlace' and method 'choicsEndPlace'");
    target.txtEndPlace = Utils.castView(view, R.id.txt_end_place, "field 'txtEndPlace'", TextView.class);
    txtEndPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choicsEndPlace();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // This view and the three after it are only click targets: their description names a method
    // and no field, and the activity gets no reference to them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // A debounced tap on the pay button reaches payNow only once, even if the user taps it twice
    // quickly.
    view = Utils.findRequiredView(source, R.id.txt_pay_now, "method 'payNow'");
    txtPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyout_frenquent_riders, "method 'openFrenquentRiders'");
    llyoutFrenquentRidersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFrenquentRiders();
      }
    });
    // The scan icon is handled the same way as the other click-only views and forwards its click
    // to toIdCardScan.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'toIdCardScan'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIdCardScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrdersActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.cbxChildren = null;
    target.cbxFrequentRiders = null;
    target.edtName = null;
    target.edtPhoneNumber = null;
    target.edtIdNumber = null;
    target.txtSeatNumber = null;
    target.txtPrice = null;
    target.txtStartPremium = null;
    target.txtEndPremium = null;
    target.txtTotalPrice = null;
    target.txtIdentityChoice = null;
    target.txtStartPlace = null;
    target.txtEndPlace = null;
    target.loadingLayout = null;

    // Removing each listener first breaks the link from the view to its anonymous listener, which
    // holds the activity; the field is nulled after that.
    txtIdentityChoiceView.setOnClickListener(null);
    txtIdentityChoiceView = null;
    txtStartPlaceView.setOnClickListener(null);
    txtStartPlaceView = null;
    txtEndPlaceView.setOnClickListener(null);
    txtEndPlaceView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtPayNowView.setOnClickListener(null);
    txtPayNowView = null;
    llyoutFrenquentRidersView.setOnClickListener(null);
    llyoutFrenquentRidersView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
