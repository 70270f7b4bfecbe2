/*
 * Binds the two status images of ActivityCommentListActivity to its fields and sends their taps,
 * through debounced listeners, to its single onClick. The one-argument constructor searches the
 * window's decor view, so it only works after setContentView. unbind reverses everything and may
 * run only once: a second call throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ActivityCommentListActivity_ViewBinding implements Unbinder {
  private ActivityCommentListActivity target;

  private View viewEmpty;

  private View viewNoNetwork;

  public ActivityCommentListActivity_ViewBinding(ActivityCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCommentListActivity_ViewBinding(final ActivityCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
    // Kept so unbind can detach the listener from this view later.
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noNetwork, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.noNetwork, "field 'mNoNetWorkView'", ImageView.class);
    viewNoNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mNoNetWorkView = null;

    // Detaching the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewNoNetwork.setOnClickListener(null);
    viewNoNetwork = null;
  }
}
