/*
 * Connects the activity's twelve TextView fields and nine clickable rows to views in the given
 * root view. The constructor looks up each view with butterknife's required lookups, stores each
 * row so it can be released later, and sets on each row a listener that calls the activity's
 * onClick. unbind reverses all of this and may run only once per binding.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Created through ButterKnife.bind(this) in the activity's onCreate; it keeps a reference to the
 * activity until unbind.
 */
public class HealthConclusionBasePhysiologicalInfoActivity_ViewBinding implements Unbinder {
  private HealthConclusionBasePhysiologicalInfoActivity target;

  /**
   * Row views are kept only so unbind can remove their listeners; the TextViews need no such
   * field, because they are stored on the activity.
   */
  private View bodyUrineLayoutView;

  private View hipLayoutView;

  private View bodyTemperatureLayoutView;

  private View heightLayoutView;

  private View breathingLayoutView;

  private View bloodLayoutView;

  private View heartRateLayoutView;

  private View weightLayoutView;

  private View waistLayoutView;

  /**
   * For an activity target the search root is the window's decor view, so every id must be present
   * in the content view that has already been set.
   */
  public HealthConclusionBasePhysiologicalInfoActivity_ViewBinding(
      HealthConclusionBasePhysiologicalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthConclusionBasePhysiologicalInfoActivity_ViewBinding(
      final HealthConclusionBasePhysiologicalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing, so a
    // layout that drops one of these views breaks at bind time rather than later.
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_height, "field 'mHeight'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_weight, "field 'mWeight'", TextView.class);
    target.mBmi = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_bmi, "field 'mBmi'", TextView.class);
    target.mBlood = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_blood, "field 'mBlood'", TextView.class);
    target.mBloodPoor = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_blood_poor, "field 'mBloodPoor'", TextView.class);
    target.mBreathing = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_breathing, "field 'mBreathing'", TextView.class);
    target.mHeartRate = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_heart_rate, "field 'mHeartRate'", TextView.class);
    target.mBodyTemperature = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_body_temperature, "field 'mBodyTemperature'", TextView.class);
    target.mWaistSize = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_waist_size, "field 'mWaistSize'", TextView.class);
    target.mHipSize = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_hip_size, "field 'mHipSize'", TextView.class);
    target.mWaistHipProportion = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_waist_hip_proportion, "field 'mWaistHipProportion'", TextView.class);
    target.mUrine = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_urine, "field 'mUrine'", TextView.class);
    // Every row gets the same kind of listener, and each one forwards the clicked view so onClick
    // can tell the rows apart by id.
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_body_urine_layout, "method 'onClick'");
    bodyUrineLayoutView = view;
    // DebouncingOnClickListener adds butterknife's own short click debounce before onClick, which
    // then applies its own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_hip_layout, "method 'onClick'");
    hipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_body_temperature_layout, "method 'onClick'");
    bodyTemperatureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_height_layout, "method 'onClick'");
    heightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_breathing_layout, "method 'onClick'");
    breathingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_blood_layout, "method 'onClick'");
    bloodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_heart_rate_layout, "method 'onClick'");
    heartRateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_weight_layout, "method 'onClick'");
    weightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_waist_layout, "method 'onClick'");
    waistLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthConclusionBasePhysiologicalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views; any later use of them in
    // the activity would throw NullPointerException.
    target.mHeight = null;
    target.mWeight = null;
    target.mBmi = null;
    target.mBlood = null;
    target.mBloodPoor = null;
    target.mBreathing = null;
    target.mHeartRate = null;
    target.mBodyTemperature = null;
    target.mWaistSize = null;
    target.mHipSize = null;
    target.mWaistHipProportion = null;
    target.mUrine = null;

    // Removing each listener drops the row's reference back to the activity through the anonymous
    // listener.
    bodyUrineLayoutView.setOnClickListener(null);
    bodyUrineLayoutView = null;
    hipLayoutView.setOnClickListener(null);
    hipLayoutView = null;
    bodyTemperatureLayoutView.setOnClickListener(null);
    bodyTemperatureLayoutView = null;
    heightLayoutView.setOnClickListener(null);
    heightLayoutView = null;
    breathingLayoutView.setOnClickListener(null);
    breathingLayoutView = null;
    bloodLayoutView.setOnClickListener(null);
    bloodLayoutView = null;
    heartRateLayoutView.setOnClickListener(null);
    heartRateLayoutView = null;
    weightLayoutView.setOnClickListener(null);
    weightLayoutView = null;
    waistLayoutView.setOnClickListener(null);
    waistLayoutView = null;
  }
}
