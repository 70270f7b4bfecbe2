/*
 * Binds HealthConsultDetailActivity's comment list, comment box and collect icon from a root view.
 * It routes five clickable views to the activity's single onClick through debouncing listeners.
 * The constructor writes field views into the activity and keeps each clicked view here. unbind
 * undoes both and may only run once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.lemon.view.RefreshRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of HealthConsultDetailActivity: looks up its bound views and routes their clicks.
 */
public class HealthConsultDetailActivity_ViewBinding implements Unbinder {
  /**
   * null after unbind; unbind uses that null to detect a second call.
   */
  private HealthConsultDetailActivity target;
  /**
   * Views whose listeners this binding owns. send_tv is the only one that is also an activity
   * field.
   */
  private View viewSendTv;
  private View viewCancelTv;
  private View viewCommentContentTvLayout;
  private View viewCommentRel;
  private View viewCollectionRel;

  public HealthConsultDetailActivity_ViewBinding(HealthConsultDetailActivity target) {
    // Looks views up under the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HealthConsultDetailActivity_ViewBinding(final HealthConsultDetailActivity target, View source) {
    this.target = target;

    View view;
    // mRecyclerView must be the RefreshRecyclerView class; a missing id or wrong class throws
    // IllegalStateException naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.comment_ll = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'comment_ll'", RelativeLayout.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    // Fetched once and used twice: it is cast into send_tv and kept for its listener.
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'send_tv' and method 'onClick'");
    target.send_tv = Utils.castView(view, R.id.send_tv, "field 'send_tv'", TextView.class);
    viewSendTv = view;
    // The debouncing listener lets one click through and ignores others until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collection_iv = Utils.findRequiredViewAsType(source, R.id.collection_iv, "field 'collection_iv'", ImageView.class);
    // cancel_tv, comment_content_tv_layout, comment_rel and collection_rel are click-only; onClick
    // must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_content_tv_layout, "method 'onClick'");
    viewCommentContentTvLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_rel, "method 'onClick'");
    viewCommentRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_rel, "method 'onClick'");
    viewCollectionRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthConsultDetailActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Drops the activity's references to views from this layout.
    target.mRecyclerView = null;
    target.comment_ll = null;
    target.content_et = null;
    target.send_tv = null;
    target.collection_iv = null;
    // Detaching each listener before releasing the view stops the listener's captured target from
    // keeping the activity reachable.
    viewSendTv.setOnClickListener(null);
    viewSendTv = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
    viewCommentContentTvLayout.setOnClickListener(null);
    viewCommentContentTvLayout = null;
    viewCommentRel.setOnClickListener(null);
    viewCommentRel = null;
    viewCollectionRel.setOnClickListener(null);
    viewCollectionRel = null;
  }
}
