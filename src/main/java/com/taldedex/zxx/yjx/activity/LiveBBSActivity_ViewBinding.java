/*
 * Fills LiveBBSActivity's four @BindView fields by looking up ids in a view tree, and sets them
 * back to null on unbind. The one-argument constructor searches the activity window's decor view.
 * Each lookup uses findRequiredViewAsType, which throws when the id is absent or the view has
 * another type, and names the field in the message.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.flowtaglayout.FlowLayout;

public class LiveBBSActivity_ViewBinding implements Unbinder {
  private LiveBBSActivity target;

  public LiveBBSActivity_ViewBinding(LiveBBSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveBBSActivity_ViewBinding(LiveBBSActivity target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.liveTagLayout = Utils.findRequiredViewAsType(source, R.id.live_tag_layout, "field 'liveTagLayout'", FlowLayout.class);
    target.mTopEmptyView = Utils.findRequiredViewAsType(source, R.id.live_bbs_top_empty_tv, "field 'mTopEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveBBSActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.liveTagLayout = null;
    target.mTopEmptyView = null;
  }
}
