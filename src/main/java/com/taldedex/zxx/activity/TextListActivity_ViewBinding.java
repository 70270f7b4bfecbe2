/*
 * Connects TextListActivity's annotated fields and click handler to views found in a root view.
 * The constructor assigns the list and the two images, and sends clicks on both images to onClick.
 * unbind, allowed once, clears those fields and detaches the listeners.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class TextListActivity_ViewBinding implements Unbinder {
  private TextListActivity target;

  private View emptyIvView;
  private View networkIvView;

  public TextListActivity_ViewBinding(TextListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TextListActivity_ViewBinding(final TextListActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw when the id is absent or the type does not match,
    // naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_list_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_iv, "field 'empty_iv' and method 'onClick'");
    target.empty_iv = Utils.castView(view, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    // Kept so unbind can remove the listener, since the view is otherwise reachable only through
    // the target.
    emptyIvView = view;
    // The debouncing listener drops clicks that arrive too close together, so rapid taps trigger
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_iv, "field 'network_iv' and method 'onClick'");
    target.network_iv = Utils.castView(view, R.id.network_iv, "field 'network_iv'", ImageView.class);
    networkIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TextListActivity target = this.target;
    // target doubles as the bound flag; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.empty_iv = null;
    target.network_iv = null;

    emptyIvView.setOnClickListener(null);
    emptyIvView = null;
    networkIvView.setOnClickListener(null);
    networkIvView = null;
  }
}
