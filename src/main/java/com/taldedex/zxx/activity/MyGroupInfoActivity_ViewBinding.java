/*
 * Finds recycler_view under the given root and assigns it to mRecyclerView, failing at bind time
 * if it is missing; the one-argument constructor searches the window's decor view. unbind nulls
 * the field and throws on a second call.
 */
package com.taldedex.zxx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class MyGroupInfoActivity_ViewBinding implements Unbinder {
  private MyGroupInfoActivity target;

  public MyGroupInfoActivity_ViewBinding(MyGroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGroupInfoActivity_ViewBinding(MyGroupInfoActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
