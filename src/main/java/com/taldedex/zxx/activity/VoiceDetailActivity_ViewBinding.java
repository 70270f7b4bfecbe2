/*
 * Connects VoiceDetailActivity's view fields and its onClick handler to views under a root view,
 * and undoes both in unbind. Each required view is looked up by id and cast to the field's type,
 * and the quoted description is used in the error if a view is absent or of the wrong type. Every
 * view that gets a click listener is also kept in a private View field, so unbind can detach its
 * listener later.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class VoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private VoiceDetailActivity target;

  private View view7f090705;

  private View view7f090706;

  private View view7f090704;

  private View view7f090171;

  private View view7f090702;

  private View view7f090710;

  public VoiceDetailActivity_ViewBinding(VoiceDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceDetailActivity_ViewBinding(final VoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'voice_player_iv' and method 'onClick'");
    target.voice_player_iv = Utils.castView(view, R.id.iv_play, "field 'voice_player_iv'", ImageView.class);
    view7f090705 = view;
    // All six listeners forward to the same onClick, which switches on the view id; the debouncing
    // listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSeekbar'", SeekBar.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mEnd'", TextView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mStart'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.sourse_tv = Utils.findRequiredViewAsType(source, R.id.sourse_tv, "field 'sourse_tv'", TextView.class);
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_prev, "field 'iv_prev' and method 'onClick'");
    target.iv_prev = Utils.castView(view, R.id.iv_prev, "field 'iv_prev'", ImageView.class);
    view7f090706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onClick'");
    target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
    view7f090704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_rel, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_rel, "field 'backLayout'", RelativeLayout.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two rows get a click listener but no field, since the activity names them only in
    // @OnClick.
    view = Utils.findRequiredView(source, R.id.iv_like_rel, "method 'onClick'");
    view7f090702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_rel, "method 'onClick'");
    view7f090710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceDetailActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.voice_player_iv = null;
    target.mSeekbar = null;
    target.mEnd = null;
    target.mStart = null;
    target.title_tv = null;
    target.sourse_tv = null;
    target.bg_iv = null;
    target.iv_share = null;
    target.iv_like = null;
    target.iv_prev = null;
    target.iv_next = null;
    target.backLayout = null;

    // Detaching the listeners removes each view's reference back to the target.
    view7f090705.setOnClickListener(null);
    view7f090705 = null;
    view7f090706.setOnClickListener(null);
    view7f090706 = null;
    view7f090704.setOnClickListener(null);
    view7f090704 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f090702.setOnClickListener(null);
    view7f090702 = null;
    view7f090710.setOnClickListener(null);
    view7f090710 = null;
  }
}
