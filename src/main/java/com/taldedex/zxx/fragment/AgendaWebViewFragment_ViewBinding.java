/*
 * Binds the fragment's recycler view from the source layout when constructed, and unbind nulls it
 * again.
 */
package com.taldedex.zxx.fragment;

import android.view.View;
import cn.lemon.view.NoRefreshRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of AgendaWebViewFragment: looks up its bound views.
 */
public class AgendaWebViewFragment_ViewBinding implements Unbinder {
  private AgendaWebViewFragment target;

  public AgendaWebViewFragment_ViewBinding(final AgendaWebViewFragment target, View source) {
    this.target = target;
    // Throws with a message naming the field if recycler_view is absent or not a
    // NoRefreshRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", NoRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    AgendaWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the guard above.
    this.target = null;
    target.mRecyclerView = null;
  }
}
