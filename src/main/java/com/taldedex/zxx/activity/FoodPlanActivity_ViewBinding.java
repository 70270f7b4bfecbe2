/*
 * Sets FoodPlanActivity's date and bottom layouts, pager and seven day labels from matching ids.
 * Taps on the copy and next buttons and on each of the seven day layouts go to one onClick. These
 * nine clickable views are kept in fields so unbind can remove their listeners. unbind then clears
 * the activity's fields and can run only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of FoodPlanActivity: looks up its bound views and routes their clicks.
 */
public class FoodPlanActivity_ViewBinding implements Unbinder {
  private FoodPlanActivity target;
  /**
   * References kept only for unbind. The seven day layouts get no field in the activity, so this
   * is the only place they are held.
   */
  private View viewFoodPlanCopyLayout;
  private View viewFoodPlanNextLayout;
  private View viewFoodPlanMondayDateLayout;
  private View viewFoodPlanTuesdayDateLayout;
  private View viewFoodPlanWednesdayDateLayout;
  private View viewFoodPlanThursdayDateLayout;
  private View viewFoodPlanFridayDateLayout;
  private View viewFoodPlanSaturdayDateLayout;
  private View viewFoodPlanSundayDateLayout;

  /**
   * The activity's decor view is the root the ids are looked up under.
   */
  public FoodPlanActivity_ViewBinding(FoodPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodPlanActivity_ViewBinding(final FoodPlanActivity target, View source) {
    this.target = target;

    View view;
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.food_plan_date_layout, "field 'dateLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.food_plan_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // The description names both the field and the method, and appears in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.food_plan_copy_layout, "field 'copyLayout' and method 'onClick'");
    target.copyLayout = Utils.castView(view, R.id.food_plan_copy_layout, "field 'copyLayout'", RelativeLayout.class);
    viewFoodPlanCopyLayout = view;
    // Debouncing collapses taps that arrive together into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_plan_next_layout, "field 'nextLayout' and method 'onClick'");
    target.nextLayout = Utils.castView(view, R.id.food_plan_next_layout, "field 'nextLayout'", RelativeLayout.class);
    viewFoodPlanNextLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and day labels are only looked up, with no click handling.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Labels are bound Sunday first; this order has no effect on which handler runs.
    target.mSundayTv = Utils.findRequiredViewAsType(source, R.id.food_plan_sunday_date_tv, "field 'mSundayTv'", TextView.class);
    target.mMondayTv = Utils.findRequiredViewAsType(source, R.id.food_plan_monday_date_tv, "field 'mMondayTv'", TextView.class);
    target.mTuesdayTv = Utils.findRequiredViewAsType(source, R.id.food_plan_tuesday_date_tv, "field 'mTuesdayTv'", TextView.class);
    target.mWednesdayTv = Utils.findRequiredViewAsType(source, R.id.food_plan_wednesday_date_tv, "field 'mWednesdayTv'", TextView.class);
    target.mThursdayTv = Utils.findRequiredViewAsType(source, R.id.food_plan_thursday_date_tv, "field 'mThursdayTv'", TextView.class);
    target.mFridayTv = Utils.findRequiredViewAsType(source, R.id.food_plan_friday_date_tv, "field 'mFridayTv'", TextView.class);
    target.mSaturdayTv = Utils.findRequiredViewAsType(source, R.id.food_plan_saturday_date_tv, "field 'mSaturdayTv'", TextView.class);
    // Bound for the click only: the activity gets no field for this layout, so
    // viewFoodPlanMondayDateLayout holds the only reference.
    view = Utils.findRequiredView(source, R.id.food_plan_monday_date_layout, "method 'onClick'");
    viewFoodPlanMondayDateLayout = view;
    // All seven day layouts share onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_plan_tuesday_date_layout, "method 'onClick'");
    viewFoodPlanTuesdayDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_plan_wednesday_date_layout, "method 'onClick'");
    viewFoodPlanWednesdayDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_plan_thursday_date_layout, "method 'onClick'");
    viewFoodPlanThursdayDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_plan_friday_date_layout, "method 'onClick'");
    viewFoodPlanFridayDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_plan_saturday_date_layout, "method 'onClick'");
    viewFoodPlanSaturdayDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sunday's layout is registered last, after Saturday, unlike the labels above.
    view = Utils.findRequiredView(source, R.id.food_plan_sunday_date_layout, "method 'onClick'");
    viewFoodPlanSundayDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoodPlanActivity target = this.target;
    // A second call throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clears every view field the constructor set, so the activity holds no views after unbind.
    target.dateLayout = null;
    target.bottomLayout = null;
    target.copyLayout = null;
    target.nextLayout = null;
    target.mViewPager = null;
    target.mSundayTv = null;
    target.mMondayTv = null;
    target.mTuesdayTv = null;
    target.mWednesdayTv = null;
    target.mThursdayTv = null;
    target.mFridayTv = null;
    target.mSaturdayTv = null;
    // Each of the nine listeners is removed before its reference is dropped, since each one holds
    // the activity.
    viewFoodPlanCopyLayout.setOnClickListener(null);
    viewFoodPlanCopyLayout = null;
    viewFoodPlanNextLayout.setOnClickListener(null);
    viewFoodPlanNextLayout = null;
    viewFoodPlanMondayDateLayout.setOnClickListener(null);
    viewFoodPlanMondayDateLayout = null;
    viewFoodPlanTuesdayDateLayout.setOnClickListener(null);
    viewFoodPlanTuesdayDateLayout = null;
    viewFoodPlanWednesdayDateLayout.setOnClickListener(null);
    viewFoodPlanWednesdayDateLayout = null;
    viewFoodPlanThursdayDateLayout.setOnClickListener(null);
    viewFoodPlanThursdayDateLayout = null;
    viewFoodPlanFridayDateLayout.setOnClickListener(null);
    viewFoodPlanFridayDateLayout = null;
    viewFoodPlanSaturdayDateLayout.setOnClickListener(null);
    viewFoodPlanSaturdayDateLayout = null;
    // Last of the nine; after this, no listener set by the constructor remains.
    viewFoodPlanSundayDateLayout.setOnClickListener(null);
    viewFoodPlanSundayDateLayout = null;
  }
}
