/*
 * Assigns StudyVideoActivity's three view fields from the layout by id, and sets them back to null
 * in unbind(), which may be called only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

/**
 * Binds StudyVideoActivity's three annotated view fields to their layout ids and clears them again
 * on unbind.
 */
public class StudyVideoActivity_ViewBinding implements Unbinder {
  private StudyVideoActivity target;

  /**
   * Uses the window's decor view, so setContentView must have run first.
   */
  public StudyVideoActivity_ViewBinding(StudyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyVideoActivity_ViewBinding(StudyVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.liveTagLayout = Utils.findRequiredViewAsType(source, R.id.study_video_flowLayout, "field 'liveTagLayout'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudyVideoActivity target = this.target;
    // A second unbind() throws here, because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.liveTagLayout = null;
    target.mEmptyView = null;
  }
}
