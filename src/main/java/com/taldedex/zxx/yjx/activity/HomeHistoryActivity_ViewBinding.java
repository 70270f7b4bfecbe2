/*
 * Sets HomeHistoryActivity's annotated fields to views found under a given root, and sends clicks
 * on four of those views to the activity's onClick. Each clickable view is kept in a field so that
 * unbind can remove its listener. unbind nulls the target and every bound field, and a second call
 * throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class HomeHistoryActivity_ViewBinding implements Unbinder {
  private HomeHistoryActivity target;

  /**
   * Holds the network image so unbind can clear its click listener. The next three fields do the
   * same for the empty image, the no-history text and the add-record text.
   */
  private View view2131298527;

  private View view2131297618;

  private View view2131297621;

  private View view2131297617;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * binding.
   */
  public HomeHistoryActivity_ViewBinding(HomeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType fail with the quoted field description when an id
   * is missing or has the wrong type, so the layout must contain all eight views.
   */
  public HomeHistoryActivity_ViewBinding(final HomeHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.home_history_recyclerView, "field 'myRecycleView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.network, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    view2131298527 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // loads or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.home_history_list_empty_layout, "field 'mEmptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_history_list_empty_img, "field 'mEmptyImg' and method 'onClick'");
    target.mEmptyImg = Utils.castView(view, R.id.home_history_list_empty_img, "field 'mEmptyImg'", ImageView.class);
    view2131297618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.home_history_list_empty_tv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_history_list_no_use_tv, "field 'mNoHomeHistoryBtn' and method 'onClick'");
    target.mNoHomeHistoryBtn = Utils.castView(view, R.id.home_history_list_no_use_tv, "field 'mNoHomeHistoryBtn'", TextView.class);
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_history_list_add_record_tv, "field 'mAddHomeHistoryBtn' and method 'onClick'");
    target.mAddHomeHistoryBtn = Utils.castView(view, R.id.home_history_list_add_record_tv, "field 'mAddHomeHistoryBtn'", TextView.class);
    view2131297617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycleView = null;
    target.mSwipeLayout = null;
    target.mNoNetWorkView = null;
    target.mEmptyView = null;
    target.mEmptyImg = null;
    target.mEmptyTv = null;
    target.mNoHomeHistoryBtn = null;
    target.mAddHomeHistoryBtn = null;

    view2131298527.setOnClickListener(null);
    view2131298527 = null;
    view2131297618.setOnClickListener(null);
    view2131297618 = null;
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
  }
}
