/*
 * Finds PayActivity's title, seat number, amount, the two payment radio buttons and its loading
 * layout, and wires clicks on those radio buttons, the back icon and the pay button to clickWxpay,
 * clickAlipay, back and payNow. The listeners are ButterKnife's DebouncingOnClickListener, which
 * drops further clicks that arrive before the first one has been handled. Each clicked view is
 * also kept in a field so unbind can detach its listener, and unbind throws if called a second
 * time.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds PayActivity's fields and the clicks on back, the two payment choices and the pay button.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Clicked views are held only so unbind can remove their listeners.
   */
  private View wxpayView;

  private View alipayView;

  private View backView;

  private View payView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSeatNumber = Utils.findRequiredViewAsType(source, R.id.txt_seat_number, "field 'txtSeatNumber'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    // One lookup serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.rdb_wxpay, "field 'rdbWxpay' and method 'clickWxpay'");
    target.rdbWxpay = Utils.castView(view, R.id.rdb_wxpay, "field 'rdbWxpay'", RadioButton.class);
    wxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rdb_alipay, "field 'rdbAlipay' and method 'clickAlipay'");
    target.rdbAlipay = Utils.castView(view, R.id.rdb_alipay, "field 'rdbAlipay'", RadioButton.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlipay();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The back icon and pay button have no field; they are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Repeated taps on pay within the debounce window run payNow once.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'payNow'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // target is nulled before clearing, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSeatNumber = null;
    target.txtMoney = null;
    target.rdbWxpay = null;
    target.rdbAlipay = null;
    target.loadingLayout = null;

    // Removing the listener drops the reference each anonymous listener holds to the activity.
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
