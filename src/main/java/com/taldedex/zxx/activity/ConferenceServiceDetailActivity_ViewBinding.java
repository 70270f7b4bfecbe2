/*
 * Connects ConferenceServiceDetailActivity's fields to the views with matching ids under a given
 * root. Taps on the comment and sign-up buttons go to the activity's onClick. The two clickable
 * views are also kept here so unbind can remove their listeners. unbind then clears every bound
 * field and may run only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of ConferenceServiceDetailActivity: looks up its bound views and routes their clicks.
 */
public class ConferenceServiceDetailActivity_ViewBinding implements Unbinder {
  private ConferenceServiceDetailActivity target;
  private View viewGoCommentTv;
  private View viewSignUpTv;

  /**
   * With only an activity, the window's decor view is the root the views are looked up under.
   */
  public ConferenceServiceDetailActivity_ViewBinding(ConferenceServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConferenceServiceDetailActivity_ViewBinding(final ConferenceServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, quoting the field's description, when the id is absent
    // or the view has another type, so layout and field must agree.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.go_comment_tv, "field 'go_comment_tv' and method 'onClick'");
    target.go_comment_tv = Utils.castView(view, R.id.go_comment_tv, "field 'go_comment_tv'", TextView.class);
    viewGoCommentTv = view;
    // A debouncing listener, so repeated taps arriving together reach onClick once. Both buttons
    // share this handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.footer_comment_ll = Utils.findRequiredViewAsType(source, R.id.footer_comment_ll, "field 'footer_comment_ll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_tv, "field 'sign_up_tv' and method 'onClick'");
    target.sign_up_tv = Utils.castView(view, R.id.sign_up_tv, "field 'sign_up_tv'", TextView.class);
    viewSignUpTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceServiceDetailActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.title_tv = null;
    target.num_tv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.video_rel = null;
    target.go_comment_tv = null;
    target.footer_comment_ll = null;
    target.sign_up_tv = null;
    // The listeners hold the activity, so removing them lets it be released.
    viewGoCommentTv.setOnClickListener(null);
    viewGoCommentTv = null;
    viewSignUpTv.setOnClickListener(null);
    viewSignUpTv = null;
  }
}
