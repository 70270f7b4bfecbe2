/*
 * ButterKnife view binder for the CCI list screen: it looks up the recycler view, count text and
 * swipe layout by id and assigns them to the activity's package-visible fields, and unbind clears
 * them again.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class HealthConclusionDiseaseCCIListActivity_ViewBinding implements Unbinder {
  private HealthConclusionDiseaseCCIListActivity target;

  public HealthConclusionDiseaseCCIListActivity_ViewBinding(
      HealthConclusionDiseaseCCIListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthConclusionDiseaseCCIListActivity_ViewBinding(
      HealthConclusionDiseaseCCIListActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source,
        R.id.disease_charlson_recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mCharlsonNumTv = Utils.findRequiredViewAsType(source,
        R.id.disease_charlson_num_txt, "field 'mCharlsonNumTv'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source,
        R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HealthConclusionDiseaseCCIListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mCharlsonNumTv = null;
    target.mSwipeLayout = null;
  }
}
