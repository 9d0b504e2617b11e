/*
 * Connects AddFrequentRidersActivity to its layout views. It looks up each required view by id,
 * writes it into the activity's fields and attaches debounced click listeners that call back,
 * identityChoice and commitInfo. unbind reverses this and may be called only once.
 */
package com.welmerix.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

public class AddFrequentRidersActivity_ViewBinding implements Unbinder {
  private AddFrequentRidersActivity target;

  private View txtIdentityChoiceView;

  private View imgBackView;

  private View txtCommitInfoView;

  @UiThread
  public AddFrequentRidersActivity_ViewBinding(AddFrequentRidersActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFrequentRidersActivity_ViewBinding(final AddFrequentRidersActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.txt_identity_choice, "field 'txtIdentityChoice' and method 'identityChoice'");
    target.txtIdentityChoice = Utils.castView(view, R.id.txt_identity_choice, "field 'txtIdentityChoice'", TextView.class);
    txtIdentityChoiceView = view;
    // A DebouncingOnClickListener drops a rapid second tap, so a double tap on submit does not
    // start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.identityChoice();
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtIdnumber = Utils.findRequiredViewAsType(source, R.id.edt_id_number, "field 'edtIdnumber'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_commit_info, "method 'commitInfo'");
    txtCommitInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFrequentRidersActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtIdentityChoice = null;
    target.edtName = null;
    target.edtIdnumber = null;
    target.edtPhoneNumber = null;
    target.loadingLayout = null;

    // Listeners are removed from the kept views so they no longer hold a reference to the
    // activity.
    txtIdentityChoiceView.setOnClickListener(null);
    txtIdentityChoiceView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtCommitInfoView.setOnClickListener(null);
    txtCommitInfoView = null;
  }
}
