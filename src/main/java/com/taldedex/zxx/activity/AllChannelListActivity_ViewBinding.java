/*
 * Binds the list view and the two state images of an AllChannelListActivity and routes clicks on
 * both images to its onClick. It keeps the clicked views so unbind can detach the listeners.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class AllChannelListActivity_ViewBinding implements Unbinder {
  private AllChannelListActivity target;

  /**
   * Kept only so unbind can remove the listener set on each image.
   */
  private View emptyClickView;
  private View networkClickView;

  public AllChannelListActivity_ViewBinding(AllChannelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllChannelListActivity_ViewBinding(final AllChannelListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    View view;
    // The image is looked up once as a plain view, then cast, so the same view serves both as the
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
    emptyClickView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    networkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllChannelListActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;

    // Removing the listeners ends the anonymous listeners' hold on the activity they call.
    emptyClickView.setOnClickListener(null);
    emptyClickView = null;
    networkClickView.setOnClickListener(null);
    networkClickView = null;
  }
}
