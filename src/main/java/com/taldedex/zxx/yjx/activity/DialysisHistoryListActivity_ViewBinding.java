/*
 * Connects the activity's mRecyclerView, mEmptyView and mNoNetWorkView fields to the
 * default_recycleView, empty and network views of the given root, or of the window's decor view
 * when no root is given. findRequiredViewAsType fails if an id is missing or the view has another
 * type. unbind nulls all three fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class DialysisHistoryListActivity_ViewBinding implements Unbinder {
  private DialysisHistoryListActivity target;

  public DialysisHistoryListActivity_ViewBinding(DialysisHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialysisHistoryListActivity_ViewBinding(DialysisHistoryListActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", ImageView.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialysisHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
  }
}
