/*
 * Binds three views of HomeHealthStepActivity by id. The constructor looks each one up in the
 * given source view, or in the window's decor view when none is passed, and stores it in the
 * activity field after a type check. unbind clears those fields and refuses a second call.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class HomeHealthStepActivity_ViewBinding implements Unbinder {
  private HomeHealthStepActivity target;

  public HomeHealthStepActivity_ViewBinding(HomeHealthStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeHealthStepActivity_ViewBinding(HomeHealthStepActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", ImageView.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeHealthStepActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
  }
}
