/*
 * Binds the views of MySelfFoodSearchActivity for ButterKnife. It fills the activity's six view
 * fields and sends clicks on the cancel text, the clear button area and the search field layout to
 * onViewClicked through debounced listeners. The three clickable views are also kept here so
 * unbind can detach their listeners. unbind then nulls all fields and throws if called twice.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class MySelfFoodSearchActivity_ViewBinding implements Unbinder {
  private MySelfFoodSearchActivity target;

  private View viewTextCancle;

  private View viewAddDayFoodClearIvRel;

  private View viewAddDayFoodSearchEditextLayout;

  public MySelfFoodSearchActivity_ViewBinding(MySelfFoodSearchActivity target) {
    // Searches from the window's decor view, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MySelfFoodSearchActivity_ViewBinding(final MySelfFoodSearchActivity target, View source) {
    this.target = target;

    View view;
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    // One lookup serves both the textCancle field and its click listener; castView then checks
    // that the view is a TextView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.text_cancle, "field 'textCancle' and method 'onViewClicked'");
    target.textCancle = Utils.castView(view, R.id.text_cancle, "field 'textCancle'", TextView.class);
    viewTextCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addFoodScroll = Utils.findRequiredViewAsType(source, R.id.add_food_scroll, "field 'addFoodScroll'", HorizontalScrollView.class);
    target.addDayFoodScrollLl = Utils.findRequiredViewAsType(source, R.id.add_day_food_scroll_ll, "field 'addDayFoodScrollLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_day_food_clear_iv_rel, "method 'onViewClicked'");
    viewAddDayFoodClearIvRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_day_food_search_editext_layout, "method 'onViewClicked'");
    viewAddDayFoodSearchEditextLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySelfFoodSearchActivity target = this.target;
    // Clearing target right after the null check makes a second unbind throw instead of nulling
    // fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.searchEt = null;
    target.clearIv = null;
    target.textCancle = null;
    target.addFoodScroll = null;
    target.addDayFoodScrollLl = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity.
    viewTextCancle.setOnClickListener(null);
    viewTextCancle = null;
    viewAddDayFoodClearIvRel.setOnClickListener(null);
    viewAddDayFoodClearIvRel = null;
    viewAddDayFoodSearchEditextLayout.setOnClickListener(null);
    viewAddDayFoodSearchEditextLayout = null;
  }
}
