/*
 * ButterKnife binding for SettingActivity. The constructor finds each required view inside the
 * given root, which is the window's decor view by default, and casts the typed ones into the
 * activity's fields. It also puts a DebouncingOnClickListener on the five clickable views, and
 * every one of them calls target.onClick. It keeps those views so that unbind, which may run only
 * once, can remove the listeners and clear the fields.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; the activity has no
   * fields for the four layout views.
   */
  private View loginOutView;
  private View notificationSettingView;
  private View accountSafeView;
  private View aboutView;
  private View clearCacheView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // login_out_tv is both a bound field and a click source; the description text appears in the
    // exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.login_out_tv, "field 'login_out_tv' and method 'onClick'");
    target.login_out_tv = Utils.castView(view, R.id.login_out_tv, "field 'login_out_tv'", TextView.class);
    loginOutView = view;
    // The debouncing listener drops extra clicks that come in before the first one has been
    // handled, so one tap cannot start, for example, two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Throws if the id is missing from the layout or the view is not of the given type.
    target.mCacheTxt = Utils.findRequiredViewAsType(source, R.id.clear_cache_txt, "field 'mCacheTxt'", TextView.class);
    target.versionCodeTv = Utils.findRequiredViewAsType(source, R.id.version_code_txt, "field 'versionCodeTv'", TextView.class);
    target.notificationSettingTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_txt, "field 'notificationSettingTxt'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.maindisease_switch_button, "field 'switchButton'", SwitchButton.class);
    // This layout is only a click target, so it is found without a cast and stored nowhere but
    // here.
    view = Utils.findRequiredView(source, R.id.notification_setting_layout, "method 'onClick'");
    notificationSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe_layout, "method 'onClick'");
    accountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_frag_about_layout, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_ll, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.login_out_tv = null;
    target.mCacheTxt = null;
    target.versionCodeTv = null;
    target.notificationSettingTxt = null;
    target.switchButton = null;

    // Removing each listener means the views no longer hold a reference to the activity through
    // the anonymous listener.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    notificationSettingView.setOnClickListener(null);
    notificationSettingView = null;
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
  }
}
