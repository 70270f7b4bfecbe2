/*
 * Connects VideoListActivity2's annotated fields and click handler to views found in a root view.
 * The constructor assigns the list and both images, and sends clicks on the images to onClick.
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

public class VideoListActivity2_ViewBinding implements Unbinder {
  private VideoListActivity2 target;

  private View emptyIvView;
  private View networkIvView;

  public VideoListActivity2_ViewBinding(VideoListActivity2 target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity2_ViewBinding(final VideoListActivity2 target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw when the id is absent or the type does not match,
    // naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_list_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_iv, "field 'empty_iv' and method 'onClick'");
    target.empty_iv = Utils.castView(view, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    // Kept so unbind can remove the listener after the field on the target is cleared.
    emptyIvView = view;
    // The debouncing listener drops clicks that come too close together, so rapid taps run onClick
    // once.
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
    VideoListActivity2 target = this.target;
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
