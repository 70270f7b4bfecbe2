/*
 * Finds the recycler view and two image views by id in the source view and assigns them to the
 * fragment's fields. Unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.taldedex.zxx.yjx.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class OpenClassCommentFragment2_ViewBinding implements Unbinder {
  private OpenClassCommentFragment2 target;

  public OpenClassCommentFragment2_ViewBinding(OpenClassCommentFragment2 target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, so binding fails before the fragment can use a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycleView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.default_recycleView_empty, "field 'empty_iv'", ImageView.class);
    target.wline_iv = Utils.findRequiredViewAsType(source, R.id.contact_no_wline, "field 'wline_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenClassCommentFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.empty_iv = null;
    target.wline_iv = null;
  }
}
