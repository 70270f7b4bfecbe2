/*
 * Connects ModifyPwdActivity to its layout. The constructor finds the five fields by id and stores
 * them into the activity. It gives the submit button and both toggle rows debouncing listeners
 * that all forward to the single onClick. It keeps those three views so unbind can detach their
 * listeners and clear every reference.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View upPasswordButtonView;
  private View newPwdRelView;
  private View okPwdRelView;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent, and the description string
    // names the field or method in that error.
    target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    target.mConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.up_password_confirm_pw, "field 'mConfirmNewPassword'", EditText.class);
    target.mNewPwdIv = Utils.findRequiredViewAsType(source, R.id.new_pwd_iv, "field 'mNewPwdIv'", ImageView.class);
    target.mOkPwdIv = Utils.findRequiredViewAsType(source, R.id.ok_pwd_iv, "field 'mOkPwdIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.up_passowrd_button, "method 'onClick'");
    upPasswordButtonView = view;
    // The debouncing listener ignores a click that follows another too quickly, which keeps a
    // double tap from sending two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newPwd_rel, "method 'onClick'");
    newPwdRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okPwd_rel, "method 'onClick'");
    okPwdRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_password = null;
    target.new_password = null;
    target.mConfirmNewPassword = null;
    target.mNewPwdIv = null;
    target.mOkPwdIv = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    upPasswordButtonView.setOnClickListener(null);
    upPasswordButtonView = null;
    newPwdRelView.setOnClickListener(null);
    newPwdRelView = null;
    okPwdRelView.setOnClickListener(null);
    okPwdRelView = null;
  }
}
