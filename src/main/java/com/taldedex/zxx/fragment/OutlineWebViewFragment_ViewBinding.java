/*
 * Looks up the fragment's NoRefreshRecyclerView when constructed and nulls it on unbind, which can
 * succeed only once.
 */
package com.taldedex.zxx.fragment;

import android.view.View;
import cn.lemon.view.NoRefreshRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of OutlineWebViewFragment: looks up its bound views.
 */
public class OutlineWebViewFragment_ViewBinding implements Unbinder {
  private OutlineWebViewFragment target;

  public OutlineWebViewFragment_ViewBinding(final OutlineWebViewFragment target, View source) {
    this.target = target;
    // Fails with an exception naming mRecyclerView if the layout lacks recycler_view or it has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", NoRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    OutlineWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field so a repeated unbind throws above.
    this.target = null;
    target.mRecyclerView = null;
  }
}
