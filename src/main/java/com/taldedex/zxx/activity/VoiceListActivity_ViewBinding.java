package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import cn.lemon.view.RefreshRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of VoiceListActivity: looks up its bound views and routes their clicks.
 */
public class VoiceListActivity_ViewBinding implements Unbinder {
  private VoiceListActivity target;
  private View viewEmptyIv;
  private View viewNetworkIv;

  public VoiceListActivity_ViewBinding(VoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceListActivity_ViewBinding(final VoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_list_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_iv, "field 'empty_iv' and method 'onClick'");
    target.empty_iv = Utils.castView(view, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    viewEmptyIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_iv, "field 'network_iv' and method 'onClick'");
    target.network_iv = Utils.castView(view, R.id.network_iv, "field 'network_iv'", ImageView.class);
    viewNetworkIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.empty_iv = null;
    target.network_iv = null;
    viewEmptyIv.setOnClickListener(null);
    viewEmptyIv = null;
    viewNetworkIv.setOnClickListener(null);
    viewNetworkIv = null;
  }
}
