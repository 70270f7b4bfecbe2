/*
 * Wires StudyVideoDetailActivity's view fields and click handling to views found by id under a
 * root view. The one-argument constructor uses the activity window's decor view as that root.
 * Every lookup is required, so a missing view or a view of the wrong type throws while the binder
 * is being built. unbind clears the fields and click listeners, and calling it again throws.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.video.CustomCoverVideo;
import com.google.android.material.tabs.TabLayout;

public class StudyVideoDetailActivity_ViewBinding implements Unbinder {
  private StudyVideoDetailActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners.
   */
  private View viewZan;

  private View viewSend;

  private View viewFooterComment;

  private View viewCancel;

  public StudyVideoDetailActivity_ViewBinding(StudyVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyVideoDetailActivity_ViewBinding(final StudyVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    target.footer_comment_ll = Utils.findRequiredViewAsType(source, R.id.footer_comment_ll, "field 'footer_comment_ll'", RelativeLayout.class);
    target.comment_ll = Utils.findRequiredViewAsType(source, R.id.comment_ll2, "field 'comment_ll'", RelativeLayout.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'detailPlayer'", CustomCoverVideo.class);
    // The like view is looked up once and serves as both the thumbs_up_iv field and a click
    // source, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.item_video_zan_img, "field 'thumbs_up_iv' and method 'onClick'");
    target.thumbs_up_iv = Utils.castView(view, R.id.item_video_zan_img, "field 'thumbs_up_iv'", TextView.class);
    viewZan = view;
    // The debouncing listener drops further clicks until its re-enable runs on the main thread, so
    // a fast double tap calls onClick once. Every clickable view forwards to the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_tv2, "field 'send_tv' and method 'onClick'");
    target.send_tv = Utils.castView(view, R.id.send_tv2, "field 'send_tv'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mTitle'", TextView.class);
    target.mLecturerName = Utils.findRequiredViewAsType(source, R.id.video_lecturer_name, "field 'mLecturerName'", TextView.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et2, "field 'content_et'", EditText.class);
    // footer_comment_content and cancel_tv2 have no field on the activity and are bound only for
    // clicks.
    view = Utils.findRequiredView(source, R.id.footer_comment_content, "method 'onClick'");
    viewFooterComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv2, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyVideoDetailActivity target = this.target;
    // target is cleared below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.video_rel = null;
    target.footer_comment_ll = null;
    target.comment_ll = null;
    target.detailPlayer = null;
    target.thumbs_up_iv = null;
    target.send_tv = null;
    target.mTitle = null;
    target.mLecturerName = null;
    target.content_et = null;

    // Detaching the listeners removes their references to the activity.
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewFooterComment.setOnClickListener(null);
    viewFooterComment = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
