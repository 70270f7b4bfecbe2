/*
 * Binds the views of MySelfFoodRecordActivity for ButterKnife. The constructor looks up the list
 * and the swipe-refresh layout into the activity's fields and attaches debounced click listeners.
 * The four add buttons go to the activity's onClick, and the empty and network views go to
 * onViewClicked. The button views are also kept in fields here so unbind can detach their
 * listeners later. unbind clears everything and works once per binding; a second call throws.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class MySelfFoodRecordActivity_ViewBinding implements Unbinder {
  private MySelfFoodRecordActivity target;

  private View viewAddBreakfast;

  private View viewAddLunch;

  private View viewAddDinner;

  private View viewAddMorefood;

  private View viewEmpty;

  private View viewNetwork;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window.
   */
  public MySelfFoodRecordActivity_ViewBinding(MySelfFoodRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySelfFoodRecordActivity_ViewBinding(final MySelfFoodRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only names the member in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.health_food_book_recyclerView, "field 'listView'", ListView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_breakfast, "method 'onClick'");
    viewAddBreakfast = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has finished on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_lunch, "method 'onClick'");
    viewAddLunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_dinner, "method 'onClick'");
    viewAddDinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_morefood, "method 'onClick'");
    viewAddMorefood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty, "method 'onViewClicked'");
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network, "method 'onViewClicked'");
    viewNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySelfFoodRecordActivity target = this.target;
    // Reading target first and nulling it next makes a repeated unbind fail at once instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mSwipeLayout = null;

    // Detaching the listeners drops each view's reference to an anonymous listener that holds the
    // activity.
    viewAddBreakfast.setOnClickListener(null);
    viewAddBreakfast = null;
    viewAddLunch.setOnClickListener(null);
    viewAddLunch = null;
    viewAddDinner.setOnClickListener(null);
    viewAddDinner = null;
    viewAddMorefood.setOnClickListener(null);
    viewAddMorefood = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewNetwork.setOnClickListener(null);
    viewNetwork = null;
  }
}
