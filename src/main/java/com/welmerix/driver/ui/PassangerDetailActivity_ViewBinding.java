/*
 * Binds the passenger detail screen's text views, loading layout and back button to
 * PassangerDetailActivity fields and click handlers, and releases them on unbind. The constructor
 * fills every field of the target before any click can be delivered. Views that carry both a field
 * and a handler are found once, then cast to TextView and stored locally so their listeners can be
 * removed later. Unbind clears the target first, then its fields, then each stored view's
 * listener. Calling unbind twice throws.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class PassangerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to detect a second call.
   */
  private PassangerDetailActivity target;

  /**
   * This field and the eight view fields after it exist only so unbind can remove each click
   * listener. None of them is read anywhere else.
   */
  private View txtPhoneNumberView;

  private View txtChangeStartPlaceView;

  private View txtChangeEndPlaceView;

  private View txtStartNotShuntView;

  private View txtStartShuntView;

  private View txtEndNotShuntView;

  private View txtEndShuntView;

  private View txtConfirmGetOnView;

  private View imgBackView;

  @UiThread
  public PassangerDetailActivity_ViewBinding(PassangerDetailActivity target) {
    // Searches the whole window, so every bound id must be in the layout set by the activity
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassangerDetailActivity_ViewBinding(final PassangerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name when its id is missing or the view is
    // not a TextView. A failed bind stops at that id and does not roll back fields already set.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtStartSite = Utils.findRequiredViewAsType(source, R.id.txt_start_site, "field 'txtStartSite'", TextView.class);
    target.txtEndSite = Utils.findRequiredViewAsType(source, R.id.txt_end_site, "field 'txtEndSite'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtSeatNumber = Utils.findRequiredViewAsType(source, R.id.txt_seat_number, "field 'txtSeatNumber'", TextView.class);
    target.txtStartPlace = Utils.findRequiredViewAsType(source, R.id.txt_start_place, "field 'txtStartPlace'", TextView.class);
    target.txtEndPlace = Utils.findRequiredViewAsType(source, R.id.txt_end_place, "field 'txtEndPlace'", TextView.class);
    target.txtStartShuntSuggest = Utils.findRequiredViewAsType(source, R.id.txt_start_suggest, "field 'txtStartShuntSuggest'", TextView.class);
    target.txtEndShuntSuggest = Utils.findRequiredViewAsType(source, R.id.txt_end_suggest, "field 'txtEndShuntSuggest'", TextView.class);
    target.txtStartShuntSuggestTime = Utils.findRequiredViewAsType(source, R.id.txt_start_suggest_time, "field 'txtStartShuntSuggestTime'", TextView.class);
    target.txtEndShuntSuggestTime = Utils.findRequiredViewAsType(source, R.id.txt_end_suggest_time, "field 'txtEndShuntSuggestTime'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // The description names both the field and the handler, so a missing view reports both in its
    // error.
    view = Utils.findRequiredView(source, R.id.txt_phone_number, "field 'txtPhoneNumber' and method 'callPassangerPhone'");
    // castView checks the type of the view already found instead of searching again, so the field
    // and the click target are the same view.
    target.txtPhoneNumber = Utils.castView(view, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    txtPhoneNumberView = view;
    // Repeat taps are debounced, so a quick double tap places one call to callPassangerPhone
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPassangerPhone();
      }
    });
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    // The change-place and shunt views below follow the same steps as the phone number. They find
    // the view, cast it into the target field, keep it for unbind and attach a debounced call to
    // the named handler.
    view = Utils.findRequiredView(source, R.id.txt_change_start_place, "field 'txtChangeStartPlace' and method 'changeStartPlace'");
    target.txtChangeStartPlace = Utils.castView(view, R.id.txt_change_start_place, "field 'txtChangeStartPlace'", TextView.class);
    txtChangeStartPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStartPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_change_end_place, "field 'txtChangeEndPlace' and method 'changeEndPlace'");
    target.txtChangeEndPlace = Utils.castView(view, R.id.txt_change_end_place, "field 'txtChangeEndPlace'", TextView.class);
    txtChangeEndPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEndPlace();
      }
    });
    target.txtStartShuntStatus = Utils.findRequiredViewAsType(source, R.id.txt_start_shunt_status, "field 'txtStartShuntStatus'", TextView.class);
    target.txtEndShuntStatus = Utils.findRequiredViewAsType(source, R.id.txt_end_shunt_status, "field 'txtEndShuntStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_start_not_shunt, "field 'txtStartNotShunt' and method 'startNotShunt'");
    target.txtStartNotShunt = Utils.castView(view, R.id.txt_start_not_shunt, "field 'txtStartNotShunt'", TextView.class);
    txtStartNotShuntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startNotShunt();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_start_shunt, "field 'txtStartShunt' and method 'startShunt'");
    target.txtStartShunt = Utils.castView(view, R.id.txt_start_shunt, "field 'txtStartShunt'", TextView.class);
    txtStartShuntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startShunt();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_not_shunt, "field 'txtEndNotShunt' and method 'endNotShunt'");
    target.txtEndNotShunt = Utils.castView(view, R.id.txt_end_not_shunt, "field 'txtEndNotShunt'", TextView.class);
    txtEndNotShuntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endNotShunt();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_shunt, "field 'txtEndShunt' and method 'endShunt'");
    target.txtEndShunt = Utils.castView(view, R.id.txt_end_shunt, "field 'txtEndShunt'", TextView.class);
    txtEndShuntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endShunt();
      }
    });
    // The target field is txtComfirm while the id is txt_confirm_get_on, so a rename must update
    // the field, the id and the description string together.
    view = Utils.findRequiredView(source, R.id.txt_confirm_get_on, "field 'txtComfirm' and method 'confirmGetOn'");
    target.txtComfirm = Utils.castView(view, R.id.txt_confirm_get_on, "field 'txtComfirm'", TextView.class);
    txtConfirmGetOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmGetOn();
      }
    });
    // Placed after the clickable views, but as a plain lookup its position has no effect on how
    // clicks behave.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.tv_Endorse = Utils.findRequiredViewAsType(source, R.id.tv_Endorse, "field 'tv_Endorse'", TextView.class);
    target.tv_isEndorse = Utils.findRequiredViewAsType(source, R.id.tv_isEndorse, "field 'tv_isEndorse'", TextView.class);
    target.txt_start_price = Utils.findRequiredViewAsType(source, R.id.txt_start_price, "field 'txt_start_price'", TextView.class);
    target.txt_end_price = Utils.findRequiredViewAsType(source, R.id.txt_end_price, "field 'txt_end_price'", TextView.class);
    // Only the back handler is bound here, with no target field, so the stored imgBackView is the
    // sole reference to this view.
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
    PassangerDetailActivity target = this.target;
    // Reading into a local and nulling this.target before clearing anything makes a repeated
    // unbind throw at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these 28 fields keeps the activity from holding views after unbind; any handler
    // still running afterwards will see null fields.
    target.txtTitle = null;
    target.txtStartSite = null;
    target.txtEndSite = null;
    target.txtTime = null;
    target.txtSeatNumber = null;
    target.txtStartPlace = null;
    target.txtEndPlace = null;
    target.txtStartShuntSuggest = null;
    target.txtEndShuntSuggest = null;
    target.txtStartShuntSuggestTime = null;
    target.txtEndShuntSuggestTime = null;
    target.txtName = null;
    target.txtPhoneNumber = null;
    target.txtMoney = null;
    target.txtChangeStartPlace = null;
    target.txtChangeEndPlace = null;
    target.txtStartShuntStatus = null;
    target.txtEndShuntStatus = null;
    target.txtStartNotShunt = null;
    target.txtStartShunt = null;
    target.txtEndNotShunt = null;
    target.txtEndShunt = null;
    target.txtComfirm = null;
    target.loadingLayout = null;
    target.tv_Endorse = null;
    target.tv_isEndorse = null;
    target.txt_start_price = null;
    target.txt_end_price = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the binding cannot call back into it.
    txtPhoneNumberView.setOnClickListener(null);
    txtPhoneNumberView = null;
    txtChangeStartPlaceView.setOnClickListener(null);
    txtChangeStartPlaceView = null;
    txtChangeEndPlaceView.setOnClickListener(null);
    txtChangeEndPlaceView = null;
    txtStartNotShuntView.setOnClickListener(null);
    txtStartNotShuntView = null;
    txtStartShuntView.setOnClickListener(null);
    txtStartShuntView = null;
    txtEndNotShuntView.setOnClickListener(null);
    txtEndNotShuntView = null;
    txtEndShuntView.setOnClickListener(null);
    txtEndShuntView = null;
    txtConfirmGetOnView.setOnClickListener(null);
    txtConfirmGetOnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
