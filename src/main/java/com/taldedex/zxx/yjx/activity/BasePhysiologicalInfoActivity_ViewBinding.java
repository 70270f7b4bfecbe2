/*
 * Binds the vital-signs screen. Nineteen TextViews are looked up by id into the activity's fields,
 * and twelve row layouts get debounced click listeners that all forward to the activity's onClick.
 * The row views are kept in this binder so that unbind can remove each listener; the activity
 * never sees them. Binding runs in source order, so if a lookup throws on a missing id, the fields
 * assigned before it stay set on the activity while the rest stay unset.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binder for BasePhysiologicalInfoActivity: each vital sign's value and the rows that open its records.
 */
public class BasePhysiologicalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the binder as spent.
   */
  private BasePhysiologicalInfoActivity target;
  /**
   * One field per clickable row, filled in the constructor and read only by unbind.
   */
  private View memberBaseInfoBloodLayoutView;
  private View memberBaseInfoHeightLayoutView;
  private View memberBaseInfoWeightLayoutView;
  private View memberBaseInfoBreathingLayoutView;
  private View memberBaseInfoHeartRateLayoutView;
  private View memberBaseInfoBodyTemperatureLayoutView;
  private View memberBaseInfoWaistSizeLayoutView;
  private View memberBaseInfoHipSizeLayoutView;
  private View memberBaseInfoFeiFunctionLayoutView;
  private View memberBaseInfoHeartFunctionLayoutView;
  private View memberBaseInfoIdeologyLayoutView;
  private View memberBaseInfoBodyUrineLayoutView;

  public BasePhysiologicalInfoActivity_ViewBinding(BasePhysiologicalInfoActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be in
    // place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BasePhysiologicalInfoActivity_ViewBinding(final BasePhysiologicalInfoActivity target, View source) {
    this.target = target;

    // Holds each row as it is found, before it is copied into its own field.
    View view;
    // Each of these lookups also checks the view's type, so a view under the id that is not a
    // TextView makes binding fail.
    target.mMemberHeight = Utils.findRequiredViewAsType(source, R.id.member_base_info_height, "field 'mMemberHeight'", TextView.class);
    target.mMemberWeight = Utils.findRequiredViewAsType(source, R.id.member_base_info_weight, "field 'mMemberWeight'", TextView.class);
    target.mMemberBlood = Utils.findRequiredViewAsType(source, R.id.member_base_info_blood, "field 'mMemberBlood'", TextView.class);
    target.mMemberBloodPoor = Utils.findRequiredViewAsType(source, R.id.member_base_info_blood_poor, "field 'mMemberBloodPoor'", TextView.class);
    target.mMemberBreathing = Utils.findRequiredViewAsType(source, R.id.member_base_info_breathing, "field 'mMemberBreathing'", TextView.class);
    target.mMemberHeartRate = Utils.findRequiredViewAsType(source, R.id.member_base_info_heart_rate, "field 'mMemberHeartRate'", TextView.class);
    target.mMemberBodyTemperature = Utils.findRequiredViewAsType(source, R.id.member_base_info_body_temperature, "field 'mMemberBodyTemperature'", TextView.class);
    // No click target with a matching id name is registered here for this value. The same holds
    // for mMemberBloodPoor and for the waist-hip, glomerular, surface-area, water-mount and
    // metabolic-rate values.
    target.mMemberBmi = Utils.findRequiredViewAsType(source, R.id.member_base_info_bmi, "field 'mMemberBmi'", TextView.class);
    target.mMemberWaistHipProportion = Utils.findRequiredViewAsType(source, R.id.member_base_info_waist_hip_proportion, "field 'mMemberWaistHipProportion'", TextView.class);
    target.mMemberWaistSize = Utils.findRequiredViewAsType(source, R.id.member_base_info_waist_size, "field 'mMemberWaistSize'", TextView.class);
    target.mMemberHipSize = Utils.findRequiredViewAsType(source, R.id.member_base_info_hip_size, "field 'mMemberHipSize'", TextView.class);
    target.memberHeartFunctionTv = Utils.findRequiredViewAsType(source, R.id.member_base_info_heart_function_tv, "field 'memberHeartFunctionTv'", TextView.class);
    // memberLungFunctionTv is found under member_base_info_fei_function_tv, and its row under
    // member_base_info_fei_function_layout.
    target.memberLungFunctionTv = Utils.findRequiredViewAsType(source, R.id.member_base_info_fei_function_tv, "field 'memberLungFunctionTv'", TextView.class);
    target.memberIdeologyTv = Utils.findRequiredViewAsType(source, R.id.member_base_info_ideology_tv, "field 'memberIdeologyTv'", TextView.class);
    // The urine text uses member_base_info_body_urine, without the _tv suffix that the ids on
    // either side carry; its row is member_base_info_body_urine_layout.
    target.memberUrineTv = Utils.findRequiredViewAsType(source, R.id.member_base_info_body_urine, "field 'memberUrineTv'", TextView.class);
    target.memberGlomerularPercentTv = Utils.findRequiredViewAsType(source, R.id.member_base_info_glomerular_percent_tv, "field 'memberGlomerularPercentTv'", TextView.class);
    target.memberSurfaceAreaTv = Utils.findRequiredViewAsType(source, R.id.member_base_info_surface_area_tv, "field 'memberSurfaceAreaTv'", TextView.class);
    target.memberBodyWaterMountTv = Utils.findRequiredViewAsType(source, R.id.member_base_info_body_water_mount_tv, "field 'memberBodyWaterMountTv'", TextView.class);
    target.memberBasalMetabolicRateTv = Utils.findRequiredViewAsType(source, R.id.member_base_info_basal_metabolic_rate_tv, "field 'memberBasalMetabolicRateTv'", TextView.class);
    // Rows are found without a type check, since they only need setOnClickListener.
    view = Utils.findRequiredView(source, R.id.member_base_info_blood_layout, "method 'onClick'");
    memberBaseInfoBloodLayoutView = view;
    // The debouncing listener ignores clicks that come before its posted re-enable runs, so a
    // double tap on a row reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve rows reach the same onClick with the tapped row as the argument, so onClick
        // tells them apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_height_layout, "method 'onClick'");
    memberBaseInfoHeightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_weight_layout, "method 'onClick'");
    memberBaseInfoWeightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_breathing_layout, "method 'onClick'");
    memberBaseInfoBreathingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_heart_rate_layout, "method 'onClick'");
    memberBaseInfoHeartRateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_body_temperature_layout, "method 'onClick'");
    memberBaseInfoBodyTemperatureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_waist_size_layout, "method 'onClick'");
    memberBaseInfoWaistSizeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_hip_size_layout, "method 'onClick'");
    memberBaseInfoHipSizeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_fei_function_layout, "method 'onClick'");
    memberBaseInfoFeiFunctionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_heart_function_layout, "method 'onClick'");
    memberBaseInfoHeartFunctionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_ideology_layout, "method 'onClick'");
    memberBaseInfoIdeologyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last row registered, and unbind removes the listeners in the same order in which
    // they were added here.
    view = Utils.findRequiredView(source, R.id.member_base_info_body_urine_layout, "method 'onClick'");
    memberBaseInfoBodyUrineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasePhysiologicalInfoActivity target = this.target;
    // Checked first, so a second unbind throws before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all nineteen fields that the constructor set, so the activity must not read them after
    // unbind.
    target.mMemberHeight = null;
    target.mMemberWeight = null;
    target.mMemberBlood = null;
    target.mMemberBloodPoor = null;
    target.mMemberBreathing = null;
    target.mMemberHeartRate = null;
    target.mMemberBodyTemperature = null;
    target.mMemberBmi = null;
    target.mMemberWaistHipProportion = null;
    target.mMemberWaistSize = null;
    target.mMemberHipSize = null;
    target.memberHeartFunctionTv = null;
    target.memberLungFunctionTv = null;
    target.memberIdeologyTv = null;
    target.memberUrineTv = null;
    target.memberGlomerularPercentTv = null;
    target.memberSurfaceAreaTv = null;
    target.memberBodyWaterMountTv = null;
    target.memberBasalMetabolicRateTv = null;
    // Each listener is removed through the row kept in this binder, and then the reference is
    // dropped, leaving no views held here.
    memberBaseInfoBloodLayoutView.setOnClickListener(null);
    memberBaseInfoBloodLayoutView = null;
    memberBaseInfoHeightLayoutView.setOnClickListener(null);
    memberBaseInfoHeightLayoutView = null;
    memberBaseInfoWeightLayoutView.setOnClickListener(null);
    memberBaseInfoWeightLayoutView = null;
    memberBaseInfoBreathingLayoutView.setOnClickListener(null);
    memberBaseInfoBreathingLayoutView = null;
    memberBaseInfoHeartRateLayoutView.setOnClickListener(null);
    memberBaseInfoHeartRateLayoutView = null;
    memberBaseInfoBodyTemperatureLayoutView.setOnClickListener(null);
    memberBaseInfoBodyTemperatureLayoutView = null;
    memberBaseInfoWaistSizeLayoutView.setOnClickListener(null);
    memberBaseInfoWaistSizeLayoutView = null;
    memberBaseInfoHipSizeLayoutView.setOnClickListener(null);
    memberBaseInfoHipSizeLayoutView = null;
    memberBaseInfoFeiFunctionLayoutView.setOnClickListener(null);
    memberBaseInfoFeiFunctionLayoutView = null;
    memberBaseInfoHeartFunctionLayoutView.setOnClickListener(null);
    memberBaseInfoHeartFunctionLayoutView = null;
    memberBaseInfoIdeologyLayoutView.setOnClickListener(null);
    memberBaseInfoIdeologyLayoutView = null;
    memberBaseInfoBodyUrineLayoutView.setOnClickListener(null);
    memberBaseInfoBodyUrineLayoutView = null;
  }
}
