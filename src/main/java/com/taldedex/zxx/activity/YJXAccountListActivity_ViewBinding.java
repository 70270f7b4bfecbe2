/*
 * Binds the three view fields of YJXAccountListActivity by id when ButterKnife.bind runs, and
 * clears them in unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class YJXAccountListActivity_ViewBinding implements Unbinder {
  private YJXAccountListActivity target;

  public YJXAccountListActivity_ViewBinding(YJXAccountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YJXAccountListActivity_ViewBinding(YJXAccountListActivity target, View source) {
    this.target = target;

    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.yjx_account_recyclerView, "field 'myRecycleView'", RecyclerView.class);
    target.mAddYjxAccountLayout = Utils.findRequiredViewAsType(source, R.id.add_yjx_account_layout, "field 'mAddYjxAccountLayout'", LinearLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YJXAccountListActivity target = this.target;
    // target is set to null just below, so a second call to unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycleView = null;
    target.mAddYjxAccountLayout = null;
    target.mSwipeLayout = null;
  }
}
