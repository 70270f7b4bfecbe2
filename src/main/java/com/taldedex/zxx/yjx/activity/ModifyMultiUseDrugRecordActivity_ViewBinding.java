/*
 * Connects ModifyMultiUseDrugRecordActivity's view fields and click handlers to the inflated
 * layout, and disconnects them again. The constructor first assigns thirteen view fields on the
 * target, then finds eight clickable views and gives each a debouncing listener. All eight
 * listeners forward to the single target.onClick(View), which has to tell the rows apart by view
 * id. The binder keeps its own references to those eight views so that unbind() can detach their
 * listeners after it has nulled the target's fields. unbind() may be called only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binder for ModifyMultiUseDrugRecordActivity: the medicine, dose, usage, dates and frequency rows.
 */
public class ModifyMultiUseDrugRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is what makes a second
   * unbind() throw.
   */
  private ModifyMultiUseDrugRecordActivity target;
  /**
   * These eight fields are held only so that unbind() can reach the clickable views again and
   * clear their listeners. They are not exposed to the activity.
   */
  private View drugInstructionsTvView;
  private View addModifyUseDrugUseMethodLayoutView;
  private View addModifyUseDrugDoseUnitView;
  private View addModifyUseDrugStartTimeLayoutView;
  private View addModifyUseDrugEndTimeLayoutView;
  private View addModifyUseDrugFrequencyLayoutView;
  private View addModifyUseDrugMedicationLayoutView;
  private View addModifyUseDrugEndTimeDelImgView;

  /**
   * Binds against the window's decor view, so every id below must exist somewhere in the
   * activity's content. The activity must therefore call setContentView before this runs.
   */
  public ModifyMultiUseDrugRecordActivity_ViewBinding(ModifyMultiUseDrugRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMultiUseDrugRecordActivity_ViewBinding(final ModifyMultiUseDrugRecordActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException if the id is missing from
    // the layout or the view is of another type. The quoted string names the field in that error
    // message.
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_medicine_name_layout, "field 'mNameLayout'", LinearLayout.class);
    target.mNameArrowImg = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_use_medicine_name_arrow_img, "field 'mNameArrowImg'", ImageView.class);
    target.mMedicineNameTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_medicine_name_tv, "field 'mMedicineNameTv'", TextView.class);
    target.mDoseNumEdt = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_dose_num_edt, "field 'mDoseNumEdt'", EditText.class);
    target.mUseMethodTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_use_method_name_tv, "field 'mUseMethodTv'", TextView.class);
    // The same id, drug_instructions_tv, is looked up again further down for its click handler.
    // The text field and the click target are therefore one and the same view.
    target.drugInstructionTv = Utils.findRequiredViewAsType(source, R.id.drug_instructions_tv, "field 'drugInstructionTv'", TextView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mUsingTimeDaysTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_using_time_days_tv, "field 'mUsingTimeDaysTv'", TextView.class);
    target.mEndTimeDelImg = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_end_time_del_img, "field 'mEndTimeDelImg'", ImageView.class);
    target.mMedicationTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_medication_tv, "field 'mMedicationTv'", TextView.class);
    target.mFrequencyTvt = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_frequency, "field 'mFrequencyTvt'", TextView.class);
    // add_modify_use_drug_dose_unit is both this TextView field and one of the click targets
    // below. Its text and its click come from the same view.
    target.mDoseUnitTxt = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_dose_unit, "field 'mDoseUnitTxt'", TextView.class);
    // The string "method 'onClick'" is used only in the error message if this view is missing. The
    // view is kept in a binder field so that unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.drug_instructions_tv, "method 'onClick'");
    drugInstructionsTvView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable row shares this one handler. Adding a new row means adding its id to
        // target.onClick's dispatch.
        target.onClick(p0);
      }
    });
    // The usage row is bound by its layout container, not by the mUseMethodTv text inside it. Taps
    // anywhere on the row count.
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_use_method_layout, "method 'onClick'");
    addModifyUseDrugUseMethodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_dose_unit, "method 'onClick'");
    addModifyUseDrugDoseUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_start_time_layout, "method 'onClick'");
    addModifyUseDrugStartTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_end_time_layout, "method 'onClick'");
    addModifyUseDrugEndTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_frequency_layout, "method 'onClick'");
    addModifyUseDrugFrequencyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_medication_layout, "method 'onClick'");
    addModifyUseDrugMedicationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The end-time delete icon is the same view as mEndTimeDelImg above. It gets its own listener
    // here.
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_end_time_del_img, "method 'onClick'");
    addModifyUseDrugEndTimeDelImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before this.target is cleared. The fields below can still be
    // nulled after the binder has given up its reference.
    ModifyMultiUseDrugRecordActivity target = this.target;
    // A second unbind() lands here, because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameLayout = null;
    target.mNameArrowImg = null;
    target.mMedicineNameTv = null;
    target.mDoseNumEdt = null;
    target.mUseMethodTv = null;
    target.drugInstructionTv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mUsingTimeDaysTv = null;
    target.mEndTimeDelImg = null;
    target.mMedicationTv = null;
    target.mFrequencyTvt = null;
    target.mDoseUnitTxt = null;
    // Clearing each listener drops the anonymous class's reference to the activity. The view
    // reference is nulled only after that, because setOnClickListener(null) needs the view.
    drugInstructionsTvView.setOnClickListener(null);
    drugInstructionsTvView = null;
    addModifyUseDrugUseMethodLayoutView.setOnClickListener(null);
    addModifyUseDrugUseMethodLayoutView = null;
    addModifyUseDrugDoseUnitView.setOnClickListener(null);
    addModifyUseDrugDoseUnitView = null;
    addModifyUseDrugStartTimeLayoutView.setOnClickListener(null);
    addModifyUseDrugStartTimeLayoutView = null;
    addModifyUseDrugEndTimeLayoutView.setOnClickListener(null);
    addModifyUseDrugEndTimeLayoutView = null;
    addModifyUseDrugFrequencyLayoutView.setOnClickListener(null);
    addModifyUseDrugFrequencyLayoutView = null;
    addModifyUseDrugMedicationLayoutView.setOnClickListener(null);
    addModifyUseDrugMedicationLayoutView = null;
    addModifyUseDrugEndTimeDelImgView.setOnClickListener(null);
    addModifyUseDrugEndTimeDelImgView = null;
  }
}
