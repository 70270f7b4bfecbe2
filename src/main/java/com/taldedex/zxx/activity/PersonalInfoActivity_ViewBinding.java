/*
 * Connects PersonalInfoActivity's views to its fields and sends their taps to its single
 * onClick(View) method. The constructor finds each view under the root, sets the activity's fields
 * and attaches debounced listeners, keeping the clickable views in its own fields. unbind clears
 * the activity's fields and then detaches and forgets each listener. Nine views forward taps, and
 * onClick has to tell them apart by view id.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of PersonalInfoActivity: looks up its bound views and routes their clicks.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;
  /**
   * These view fields exist only so unbind can detach the listeners set on them.
   */
  private View viewPersonalEditorLayout;
  private View viewPersonalLoginRegisterLayout;
  private View viewPersonalLoginHeadIv;
  private View viewPersonalBackLayout;
  private View viewPersonalBaseInfoLayout;
  private View viewPersonalAccountBindLayout;
  private View viewPersonalMyCollectLayout;
  private View viewPersonalMyFishBoneLayout;
  private View viewPersonalSystemSettingLayout;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Defaults the root to the window's decor view, which is complete only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and then castView, rather than one typed lookup, because this view is both
    // a field and a click target. The description names both for the exception thrown when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.personal_editor_layout, "field 'nickNameEditorLayout' and method 'onClick'");
    target.nickNameEditorLayout = Utils.castView(view, R.id.personal_editor_layout, "field 'nickNameEditorLayout'", RelativeLayout.class);
    viewPersonalEditorLayout = view;
    // DebouncingOnClickListener drops taps that arrive before an earlier tap's re-enable has run
    // on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_login_register_layout, "field 'login_register_ll' and method 'onClick'");
    target.login_register_ll = Utils.castView(view, R.id.personal_login_register_layout, "field 'login_register_ll'", LinearLayout.class);
    viewPersonalLoginRegisterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_login_head_iv, "field 'head_iv' and method 'onClick'");
    target.head_iv = Utils.castView(view, R.id.personal_login_head_iv, "field 'head_iv'", ImageView.class);
    viewPersonalLoginHeadIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener, so unbind nulls them but has nothing to detach.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.personal_login_name_tv, "field 'name_tv'", TextView.class);
    target.baseInfoImg = Utils.findRequiredViewAsType(source, R.id.personal_info_base_info_img, "field 'baseInfoImg'", ImageView.class);
    target.collectImg = Utils.findRequiredViewAsType(source, R.id.personal_info_my_collect_img, "field 'collectImg'", ImageView.class);
    target.fishBoneImg = Utils.findRequiredViewAsType(source, R.id.personal_info_fish_bone_img, "field 'fishBoneImg'", ImageView.class);
    target.settingImg = Utils.findRequiredViewAsType(source, R.id.personal_info_setting_img, "field 'settingImg'", ImageView.class);
    // Bound for clicks alone; no activity field refers to this view.
    view = Utils.findRequiredView(source, R.id.personal_back_layout, "method 'onClick'");
    viewPersonalBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_base_info_layout, "method 'onClick'");
    viewPersonalBaseInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_account_bind_layout, "method 'onClick'");
    viewPersonalAccountBindLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my_collect_layout, "method 'onClick'");
    viewPersonalMyCollectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my_fish_bone_layout, "method 'onClick'");
    viewPersonalMyFishBoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_system_setting_layout, "method 'onClick'");
    viewPersonalSystemSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Target is cleared first, so a repeated unbind throws here instead of reaching the view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.nickNameEditorLayout = null;
    target.login_register_ll = null;
    target.head_iv = null;
    target.name_tv = null;
    target.baseInfoImg = null;
    target.collectImg = null;
    target.fishBoneImg = null;
    target.settingImg = null;
    // Removing each listener drops its reference to target, so a view that outlives the activity
    // doesn't keep the activity reachable.
    viewPersonalEditorLayout.setOnClickListener(null);
    viewPersonalEditorLayout = null;
    viewPersonalLoginRegisterLayout.setOnClickListener(null);
    viewPersonalLoginRegisterLayout = null;
    viewPersonalLoginHeadIv.setOnClickListener(null);
    viewPersonalLoginHeadIv = null;
    viewPersonalBackLayout.setOnClickListener(null);
    viewPersonalBackLayout = null;
    viewPersonalBaseInfoLayout.setOnClickListener(null);
    viewPersonalBaseInfoLayout = null;
    viewPersonalAccountBindLayout.setOnClickListener(null);
    viewPersonalAccountBindLayout = null;
    viewPersonalMyCollectLayout.setOnClickListener(null);
    viewPersonalMyCollectLayout = null;
    viewPersonalMyFishBoneLayout.setOnClickListener(null);
    viewPersonalMyFishBoneLayout = null;
    viewPersonalSystemSettingLayout.setOnClickListener(null);
    viewPersonalSystemSettingLayout = null;
  }
}
