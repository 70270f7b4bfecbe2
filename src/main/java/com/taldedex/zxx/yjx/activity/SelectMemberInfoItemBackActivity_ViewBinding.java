/*
 * Connects SelectMemberInfoItemBackActivity to its layout. It fills the activity's list, refresh
 * layout, no-network image and empty image fields. Taps on the two images go to the activity's
 * onClick. unbind later clears those fields and detaches the listeners. A binding can be released
 * only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SelectMemberInfoItemBackActivity_ViewBinding implements Unbinder {
  private SelectMemberInfoItemBackActivity target;

  /**
   * Holds the same view as mNoNetWorkView so unbind can remove its click listener even after the
   * target's fields are nulled.
   */
  private View networkView;

  private View emptyView;

  public SelectMemberInfoItemBackActivity_ViewBinding(SelectMemberInfoItemBackActivity target) {
    // With no explicit root, views are looked up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMemberInfoItemBackActivity_ViewBinding(final SelectMemberInfoItemBackActivity target,
      View source) {
    this.target = target;

    View view;
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.item_recyclerView, "field 'myRecycleView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // findRequiredView fails with an exception that quotes this description if the layout lacks
    // the id, so each bound view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.network, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    networkView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so onClick does not fire twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMemberInfoItemBackActivity target = this.target;
    // target doubles as the "still bound" flag; a second unbind call throws instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycleView = null;
    target.mSwipeLayout = null;
    target.mNoNetWorkView = null;
    target.mEmptyView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    networkView.setOnClickListener(null);
    networkView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
