/*
 * Binds one RefreshRecyclerView into the fragment's mRecyclerView and clears it on unbind; there
 * are no click listeners to detach.
 */
package com.taldedex.zxx.fragment;

import android.view.View;
import cn.lemon.view.RefreshRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of ConferenceServiceCommentFragment: looks up its bound views.
 */
public class ConferenceServiceCommentFragment_ViewBinding implements Unbinder {
  private ConferenceServiceCommentFragment target;

  public ConferenceServiceCommentFragment_ViewBinding(final ConferenceServiceCommentFragment target, View source) {
    this.target = target;
    // The view at recycler_view must be a RefreshRecyclerView or construction throws, naming the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ConferenceServiceCommentFragment target = this.target;
    // Throws on a repeated unbind, as target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
  }
}
