/*
 * Connects the activity's annotated fields to views found by id under a root view and routes
 * clicks on the empty and no-network views to its onClick. unbind clears those fields and
 * listeners and may run only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddMultiUseDrugRecommendActivity_ViewBinding implements Unbinder {
  private AddMultiUseDrugRecommendActivity target;

  private View view7f09040b;

  private View view7f0908ee;

  public AddMultiUseDrugRecommendActivity_ViewBinding(
      AddMultiUseDrugRecommendActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddMultiUseDrugRecommendActivity_ViewBinding(
      final AddMultiUseDrugRecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
    view7f09040b = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_network, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.no_network, "field 'mNoNetWorkView'", ImageView.class);
    view7f0908ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recommendUseDrugContentLayout = Utils.findRequiredViewAsType(source, R.id.recommend_use_drug_content_layout, "field 'recommendUseDrugContentLayout'", LinearLayout.class);
    target.recommendUseDrugTitleTv = Utils.findRequiredViewAsType(source, R.id.recommend_use_drug_title, "field 'recommendUseDrugTitleTv'", TextView.class);
    target.recommendUseDrugNoticeDesTitleTv = Utils.findRequiredViewAsType(source, R.id.add_recommend_use_drug_empty_layout1, "field 'recommendUseDrugNoticeDesTitleTv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddMultiUseDrugRecommendActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mNoNetWorkView = null;
    target.recommendUseDrugContentLayout = null;
    target.recommendUseDrugTitleTv = null;
    target.recommendUseDrugNoticeDesTitleTv = null;

    // Removes the listeners so the views no longer hold the activity.
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
    view7f0908ee.setOnClickListener(null);
    view7f0908ee = null;
  }
}
