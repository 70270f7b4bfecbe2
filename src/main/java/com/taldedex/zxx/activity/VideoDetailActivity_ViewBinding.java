/*
 * Binds VideoDetailActivity's views and click handlers in the way ButterKnife does, and undoes it
 * on unbind. The constructor looks up each required view, stores it in the activity's field and
 * sends clicks on back_iv, empty_iv and network_iv to the activity's onClick through debouncing
 * listeners. unbind clears those fields and listeners and may be called only once.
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

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.video.CustomCoverVideo;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the bindings as cleared.
   */
  private VideoDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from each clicked view.
   */
  private View emptyIvView;

  private View networkIvView;

  private View backIvView;

  /**
   * Uses the window's decor view as the root for every lookup, so setContentView must have run
   * first.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or has the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_detail_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_iv, "field 'empty_iv' and method 'onClick'");
    target.empty_iv = Utils.castView(view, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    emptyIvView = view;
    // The debouncing listener drops clicks that come too close together before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_iv, "field 'network_iv' and method 'onClick'");
    target.network_iv = Utils.castView(view, R.id.network_iv, "field 'network_iv'", ImageView.class);
    networkIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.video_rel = Utils.findRequiredViewAsType(source, R.id.video_rel, "field 'video_rel'", RelativeLayout.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'detailPlayer'", CustomCoverVideo.class);
    target.introduce_content_tv = Utils.findRequiredViewAsType(source, R.id.introduce_content_tv, "field 'introduce_content_tv'", TextView.class);
    target.unlike_liked_tv = Utils.findRequiredViewAsType(source, R.id.unlike_liked_tv, "field 'unlike_liked_tv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.questions_answers_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // back_iv has no field in the activity; only its click listener is kept.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.empty_iv = null;
    target.network_iv = null;
    target.video_rel = null;
    target.detailPlayer = null;
    target.introduce_content_tv = null;
    target.unlike_liked_tv = null;
    target.bottomLayout = null;

    // Listeners are removed so the views no longer call back into the activity.
    emptyIvView.setOnClickListener(null);
    emptyIvView = null;
    networkIvView.setOnClickListener(null);
    networkIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
