/*
 * Connects FindPwdActivity's annotated fields and its onClick handler to views in the layout, and
 * undoes that on unbind. The constructor looks up each required view and stores it in the
 * activity's field. For each of the four clickable views it installs a debouncing listener that
 * forwards the click to target.onClick. The view references kept here let unbind remove those
 * listeners later, and unbind may run only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private FindPwdActivity target;

  private View forgetCodeView;

  private View pwdClearView;

  private View newPwdRelView;

  private View pwdOkView;

  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.find_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mPwdNewEdt = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mPwdNewEdt'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.find_code_tv, "field 'mCodeEdt'", EditText.class);
    // This view backs both a field and the click handler, so it is found once, cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.forget_verification_code_tv, "field 'forget_verification_code_tv' and method 'onClick'");
    target.forget_verification_code_tv = Utils.castView(view, R.id.forget_verification_code_tv, "field 'forget_verification_code_tv'", TextView.class);
    forgetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showPwdImg = Utils.findRequiredViewAsType(source, R.id.new_pwd_iv, "field 'showPwdImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.find_pwd_clear_iv, "field 'pwdClearImg' and method 'onClick'");
    target.pwdClearImg = Utils.castView(view, R.id.find_pwd_clear_iv, "field 'pwdClearImg'", ImageView.class);
    pwdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The visibility-toggle row has a click handler but no field, so only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.newPwd_rel, "method 'onClick'");
    newPwdRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_pwd_ok_tv, "method 'onClick'");
    pwdOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;
    target.mPwdNewEdt = null;
    target.mCodeEdt = null;
    target.forget_verification_code_tv = null;
    target.showPwdImg = null;
    target.pwdClearImg = null;

    // Removing the listeners drops the views' references to the activity held by the forwarding
    // callbacks.
    forgetCodeView.setOnClickListener(null);
    forgetCodeView = null;
    pwdClearView.setOnClickListener(null);
    pwdClearView = null;
    newPwdRelView.setOnClickListener(null);
    newPwdRelView = null;
    pwdOkView.setOnClickListener(null);
    pwdOkView = null;
  }
}
