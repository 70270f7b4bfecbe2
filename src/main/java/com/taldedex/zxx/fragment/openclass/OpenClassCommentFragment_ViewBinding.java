/*
 * Binds and clears the five views used by OpenClassCommentFragment. The constructor finds each one
 * by id under the root view, checks its type and stores it in the fragment's field; unbind nulls
 * those fields and the fragment reference.
 */
package com.taldedex.zxx.fragment.openclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class OpenClassCommentFragment_ViewBinding implements Unbinder {
  private OpenClassCommentFragment target;

  @UiThread
  public OpenClassCommentFragment_ViewBinding(OpenClassCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the quoted field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.all_comment_num_tv, "field 'commentNumTV'", TextView.class);
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.thumbs_up_tv, "field 'praiseNumTV'", TextView.class);
    target.wline_iv = Utils.findRequiredViewAsType(source, R.id.wline_iv, "field 'wline_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenClassCommentFragment target = this.target;
    // A second unbind fails here, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.empty_iv = null;
    target.commentNumTV = null;
    target.praiseNumTV = null;
    target.wline_iv = null;
  }
}
