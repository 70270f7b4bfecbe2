/*
 * Binds HealthClassroomDetailActivity's tab strip, pager, video player, like and collect icons and
 * comment box from a root view. It routes five clickable views to the activity's single onClick.
 * Views the activity uses as fields are written into it, while click-only views are kept here so
 * that unbind can detach their listeners. unbind reverses the constructor and refuses to run
 * twice.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.taldedex.zxx.video.CustomCoverVideo;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of HealthClassroomDetailActivity: looks up its bound views and routes their clicks.
 */
public class HealthClassroomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private HealthClassroomDetailActivity target;
  /**
   * Views that carry a click listener from this binding. Of these five, only send_tv is also a
   * field in the activity.
   */
  private View viewSendTv;
  private View viewCollectionRel;
  private View viewCommentContentTv;
  private View viewThumbsUpRel;
  private View viewCancelTv;

  public HealthClassroomDetailActivity_ViewBinding(HealthClassroomDetailActivity target) {
    // The lookup root is the decor view, so the activity's content view must be set first or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public HealthClassroomDetailActivity_ViewBinding(final HealthClassroomDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field name if the layout
    // lacks the id or the view has another class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    // detailPlayer is typed as the app's CustomCoverVideo, so the layout's video_player must be
    // that class or a subclass of it.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'detailPlayer'", CustomCoverVideo.class);
    target.thumbs_up_iv = Utils.findRequiredViewAsType(source, R.id.thumbs_up_iv, "field 'thumbs_up_iv'", ImageView.class);
    target.collection_iv = Utils.findRequiredViewAsType(source, R.id.collection_iv, "field 'collection_iv'", ImageView.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.comment_ll = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'comment_ll'", RelativeLayout.class);
    target.footer_comment_ll = Utils.findRequiredViewAsType(source, R.id.footer_comment_ll, "field 'footer_comment_ll'", RelativeLayout.class);
    // send_tv is both a field and a click source. It is fetched once, cast into the field and kept
    // in viewSendTv for the listener.
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'send_tv' and method 'onClick'");
    target.send_tv = Utils.castView(view, R.id.send_tv, "field 'send_tv'", TextView.class);
    viewSendTv = view;
    // The debouncing wrapper drops repeat clicks until the main thread has run its re-enable, so
    // one tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // collection_rel, comment_content_tv, thumbs_up_rel and cancel_tv are bound for clicks only;
    // the activity tells them apart in onClick by view id.
    view = Utils.findRequiredView(source, R.id.collection_rel, "method 'onClick'");
    viewCollectionRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_content_tv, "method 'onClick'");
    viewCommentContentTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thumbs_up_rel, "method 'onClick'");
    viewThumbsUpRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthClassroomDetailActivity target = this.target;
    // Guards against a second call: target is null after the first unbind, so this throws instead
    // of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first and then works from the local copy taken just
    // above.
    this.target = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.video_rel = null;
    target.detailPlayer = null;
    target.thumbs_up_iv = null;
    target.collection_iv = null;
    target.content_et = null;
    target.comment_ll = null;
    target.footer_comment_ll = null;
    target.send_tv = null;
    // Listeners capture target, so each is cleared before the held view is released to avoid
    // keeping the activity alive through its views.
    viewSendTv.setOnClickListener(null);
    viewSendTv = null;
    viewCollectionRel.setOnClickListener(null);
    viewCollectionRel = null;
    viewCommentContentTv.setOnClickListener(null);
    viewCommentContentTv = null;
    viewThumbsUpRel.setOnClickListener(null);
    viewThumbsUpRel = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
  }
}
