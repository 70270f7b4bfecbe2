/*
 * Binds LoginActivity's views from a root view: the protocol text and checkbox, login tabs, phone,
 * account, password and code inputs, their layouts and the third-party login icons. It routes nine
 * clickable views to the activity's single onClick through debouncing listeners. Views the
 * activity reads are written into its fields, and each clicked view is also kept here. unbind
 * nulls the fields, detaches the listeners and may run only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of LoginActivity: looks up its bound views and routes their clicks.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it and uses that null to reject a second call.
   */
  private LoginActivity target;
  /**
   * One held view per click listener. The last one, the password-show row, is click-only and has
   * no field in the activity.
   */
  private View viewLoginTv;
  private View viewForgetPwdTv;
  private View viewQqLoginTv;
  private View viewWeixinLoginTv;
  private View viewLoginAccountClearIv;
  private View viewLoginPhoneClearIv;
  private View viewLoginPwdClearIv;
  private View viewVerificationCodeTv;
  private View viewLoginPwdShowRel;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the layout must be inflated before the binding
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another class.
    target.loginProtocolTv = Utils.findRequiredViewAsType(source, R.id.login_protocol_des_tv, "field 'loginProtocolTv'", TextView.class);
    // login_tv is fetched once, then cast into the field and kept in viewLoginTv for its listener.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'onClick'");
    target.login_tv = Utils.castView(view, R.id.login_tv, "field 'login_tv'", TextView.class);
    viewLoginTv = view;
    // The debouncing listener passes one click and ignores others until the main thread re-enables
    // clicks, so one tap starts one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.login_choose_ok, "field 'checkBox'", CheckBox.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // mPhoneEt and mAccountEt both come from ids ending in _tv but must be EditText views, or the
    // lookup fails.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_tv, "field 'mPhoneEt'", EditText.class);
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.login_account_tv, "field 'mAccountEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_tv, "field 'mPasswordEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.login_code_tv, "field 'mCodeEt'", EditText.class);
    // The phone and account input groups are bound as separate LinearLayouts so the activity can
    // show one and hide the other.
    target.loginPhoneLayout = Utils.findRequiredViewAsType(source, R.id.login_phone_layout, "field 'loginPhoneLayout'", LinearLayout.class);
    target.loginAccountLayout = Utils.findRequiredViewAsType(source, R.id.login_account_layout, "field 'loginAccountLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "field 'forget_pwd_tv' and method 'onClick'");
    target.forget_pwd_tv = Utils.castView(view, R.id.forget_pwd_tv, "field 'forget_pwd_tv'", TextView.class);
    viewForgetPwdTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // qq_login_tv and weixin_login_tv are bound as ImageView even though their ids end in _tv, so
    // the layout must use image views for them.
    view = Utils.findRequiredView(source, R.id.qq_login_tv, "field 'qq_login_tv' and method 'onClick'");
    target.qq_login_tv = Utils.castView(view, R.id.qq_login_tv, "field 'qq_login_tv'", ImageView.class);
    viewQqLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_login_tv, "field 'weixin_login_tv' and method 'onClick'");
    target.weixin_login_tv = Utils.castView(view, R.id.weixin_login_tv, "field 'weixin_login_tv'", ImageView.class);
    viewWeixinLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ThirdLoginDescriptionTv = Utils.findRequiredViewAsType(source, R.id.third_login_description_tv, "field 'ThirdLoginDescriptionTv'", TextView.class);
    // The clear icons of the account, phone and password inputs each get a field and a listener;
    // onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.login_account_clear_iv, "field 'mAccountClearIv' and method 'onClick'");
    target.mAccountClearIv = Utils.castView(view, R.id.login_account_clear_iv, "field 'mAccountClearIv'", ImageView.class);
    viewLoginAccountClearIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_clear_iv, "field 'mPhoneClearIv' and method 'onClick'");
    target.mPhoneClearIv = Utils.castView(view, R.id.login_phone_clear_iv, "field 'mPhoneClearIv'", ImageView.class);
    viewLoginPhoneClearIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_clear_iv, "field 'mPwdClearIv' and method 'onClick'");
    target.mPwdClearIv = Utils.castView(view, R.id.login_pwd_clear_iv, "field 'mPwdClearIv'", ImageView.class);
    viewLoginPwdClearIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.changeLoginWayLayout = Utils.findRequiredViewAsType(source, R.id.change_login_way_layout, "field 'changeLoginWayLayout'", RelativeLayout.class);
    // verification_code_tv is a clickable TextView and a field, so the activity can both react to
    // taps and change its text.
    view = Utils.findRequiredView(source, R.id.verification_code_tv, "field 'verification_code_tv' and method 'onClick'");
    target.verification_code_tv = Utils.castView(view, R.id.verification_code_tv, "field 'verification_code_tv'", TextView.class);
    viewVerificationCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showPwdImg = Utils.findRequiredViewAsType(source, R.id.login_pwd_show_img, "field 'showPwdImg'", ImageView.class);
    // The password-show row is bound for clicks only; showPwdImg, bound just above, is its icon
    // field.
    view = Utils.findRequiredView(source, R.id.login_pwd_show_rel, "method 'onClick'");
    viewLoginPwdShowRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Rejects a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulls every field the constructor filled, so the activity keeps no views from the old
    // layout.
    target.loginProtocolTv = null;
    target.login_tv = null;
    target.checkBox = null;
    target.mTabLayout = null;
    target.mPhoneEt = null;
    target.mAccountEt = null;
    target.mPasswordEt = null;
    target.mCodeEt = null;
    target.loginPhoneLayout = null;
    target.loginAccountLayout = null;
    target.forget_pwd_tv = null;
    target.qq_login_tv = null;
    target.weixin_login_tv = null;
    target.ThirdLoginDescriptionTv = null;
    target.mAccountClearIv = null;
    target.mPhoneClearIv = null;
    target.mPwdClearIv = null;
    target.changeLoginWayLayout = null;
    target.verification_code_tv = null;
    target.showPwdImg = null;
    // Each listener captures target, so it is detached before the view is dropped; the activity
    // then cannot stay reachable through its views.
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
    viewForgetPwdTv.setOnClickListener(null);
    viewForgetPwdTv = null;
    viewQqLoginTv.setOnClickListener(null);
    viewQqLoginTv = null;
    viewWeixinLoginTv.setOnClickListener(null);
    viewWeixinLoginTv = null;
    viewLoginAccountClearIv.setOnClickListener(null);
    viewLoginAccountClearIv = null;
    viewLoginPhoneClearIv.setOnClickListener(null);
    viewLoginPhoneClearIv = null;
    viewLoginPwdClearIv.setOnClickListener(null);
    viewLoginPwdClearIv = null;
    viewVerificationCodeTv.setOnClickListener(null);
    viewVerificationCodeTv = null;
    viewLoginPwdShowRel.setOnClickListener(null);
    viewLoginPwdShowRel = null;
  }
}
