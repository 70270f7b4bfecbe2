/*
 * Binds the add/modify medication screen. Ten views are looked up by id into the activity's
 * fields, and eight clickable views get debounced listeners that all call the activity's single
 * onClick with the clicked view. Each clickable view is also kept here, because unbind must detach
 * its listener before dropping it. Lookups throw when an id is missing, so a layout change that
 * removes any of these views fails at bind time.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binder for AddModifyUseDrugRecordActivity: the medicine, dose, usage, dates and frequency rows.
 */
public class AddModifyUseDrugRecordActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and the check in unbind relies on that.
   */
  private AddModifyUseDrugRecordActivity target;
  private View addModifyUseDrugMedicineNameLayoutView;
  private View addModifyUseDrugUseMethodLayoutView;
  private View addModifyUseDrugFrequencyLayoutView;
  private View addModifyUseDrugMedicationLayoutView;
  private View addModifyUseDrugDoseUnitView;
  private View addModifyUseDrugStartTimeLayoutView;
  private View addModifyUseDrugEndTimeLayoutView;
  private View drugInstructionsTvView;

  public AddModifyUseDrugRecordActivity_ViewBinding(AddModifyUseDrugRecordActivity target) {
    // Searches the whole window, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public AddModifyUseDrugRecordActivity_ViewBinding(final AddModifyUseDrugRecordActivity target, View source) {
    this.target = target;

    // Reused for each click target in turn; the per-target fields below keep the references.
    View view;
    target.mMedicineNameTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_medicine_name_tv, "field 'mMedicineNameTv'", TextView.class);
    target.mUseMethodTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_use_method_name_tv, "field 'mUseMethodTv'", TextView.class);
    target.mMedicationTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_medication_tv, "field 'mMedicationTv'", TextView.class);
    // The dose unit view is bound here as text and later registered as a click target too; both
    // use the same id.
    target.mDoseUnitTxt = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_dose_unit, "field 'mDoseUnitTxt'", TextView.class);
    target.mDoseNumEdt = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_dose_num_edt, "field 'mDoseNumEdt'", EditText.class);
    target.mFrequencyTvt = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_frequency, "field 'mFrequencyTvt'", TextView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mUsingTimeDaysTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_using_time_days_tv, "field 'mUsingTimeDaysTv'", TextView.class);
    // drug_instructions_tv likewise serves as a bound field and, further down, as a click target.
    target.drugInstructionTv = Utils.findRequiredViewAsType(source, R.id.drug_instructions_tv, "field 'drugInstructionTv'", TextView.class);
    // Click targets are found by id alone, without a type check, since only setOnClickListener is
    // needed.
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_medicine_name_layout, "method 'onClick'");
    addModifyUseDrugMedicineNameLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target calls the same onClick, which must tell the rows apart from the view it
        // receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_use_method_layout, "method 'onClick'");
    addModifyUseDrugUseMethodLayoutView = view;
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
    // This is the same view as mDoseUnitTxt, so the field and this listener stay linked to one
    // object.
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
    view = Utils.findRequiredView(source, R.id.drug_instructions_tv, "method 'onClick'");
    drugInstructionsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddModifyUseDrugRecordActivity target = this.target;
    // Checked before anything is cleared, so a second call changes nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound fields are null, so code that runs later must not use them.
    target.mMedicineNameTv = null;
    target.mUseMethodTv = null;
    target.mMedicationTv = null;
    target.mDoseUnitTxt = null;
    target.mDoseNumEdt = null;
    target.mFrequencyTvt = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mUsingTimeDaysTv = null;
    target.drugInstructionTv = null;
    // Listeners are removed through the kept references, and the view fields are then nulled so
    // that this binder holds no views.
    addModifyUseDrugMedicineNameLayoutView.setOnClickListener(null);
    addModifyUseDrugMedicineNameLayoutView = null;
    addModifyUseDrugUseMethodLayoutView.setOnClickListener(null);
    addModifyUseDrugUseMethodLayoutView = null;
    addModifyUseDrugFrequencyLayoutView.setOnClickListener(null);
    addModifyUseDrugFrequencyLayoutView = null;
    addModifyUseDrugMedicationLayoutView.setOnClickListener(null);
    addModifyUseDrugMedicationLayoutView = null;
    addModifyUseDrugDoseUnitView.setOnClickListener(null);
    addModifyUseDrugDoseUnitView = null;
    addModifyUseDrugStartTimeLayoutView.setOnClickListener(null);
    addModifyUseDrugStartTimeLayoutView = null;
    addModifyUseDrugEndTimeLayoutView.setOnClickListener(null);
    addModifyUseDrugEndTimeLayoutView = null;
    drugInstructionsTvView.setOnClickListener(null);
    drugInstructionsTvView = null;
  }
}
