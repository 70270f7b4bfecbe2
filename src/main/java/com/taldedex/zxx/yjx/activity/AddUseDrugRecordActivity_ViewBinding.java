/*
 * Connects the medication-record screen's layout to AddUseDrugRecordActivity. The constructor
 * looks up each view by id and stores it in the activity's fields. It also attaches a debouncing
 * click listener to eleven views, and all of them forward to the activity's one onClick(View)
 * method, which has to tell them apart by the clicked view. The eleven clickable views are also
 * kept in private fields here, because unbind() needs them to detach the listeners, including the
 * views the activity has no field for. Binding happens once, at construction; unbind() reverses it
 * and can run only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddUseDrugRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses a null here to detect a second call.
   */
  private AddUseDrugRecordActivity target;

  /**
   * Kept only so unbind() can remove its click listener; the same holds for each View field below.
   */
  private View doseUnitView;

  private View medicineNameLayoutView;

  private View endTimeDelView;

  private View drugInstructionView;

  private View addMultiDrugView;

  private View saveView;

  private View useMethodLayoutView;

  private View frequencyLayoutView;

  private View medicationLayoutView;

  private View startTimeLayoutView;

  private View endTimeLayoutView;

  public AddUseDrugRecordActivity_ViewBinding(AddUseDrugRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddUseDrugRecordActivity_ViewBinding(final AddUseDrugRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException if the id is missing from the
    // layout or the view has another type; the quoted text only labels the field in that error
    // message.
    target.mUseMethodTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_use_method_name_tv, "field 'mUseMethodTv'", TextView.class);
    target.mMedicineNameTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_medicine_name_tv, "field 'mMedicineNameTv'", TextView.class);
    // Views that need both a field and a click handler are fetched untyped first, so the same View
    // object can be cast for the activity's field and also stored here for later listener removal.
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_dose_unit, "field 'mDoseUnitTxt' and method 'onClick'");
    target.mDoseUnitTxt = Utils.castView(view, R.id.add_modify_use_drug_dose_unit, "field 'mDoseUnitTxt'", TextView.class);
    doseUnitView = view;
    // DebouncingOnClickListener ignores clicks that arrive in the short window right after a
    // handled click, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the activity's shared handler must branch on its id.
        target.onClick(p0);
      }
    });
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mFrequencyTvt = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_frequency, "field 'mFrequencyTvt'", TextView.class);
    target.mUsingTimeDaysTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_using_time_days_tv, "field 'mUsingTimeDaysTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mMedicationTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_medication_tv, "field 'mMedicationTv'", TextView.class);
    target.mDoseNumEdt = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_dose_num_edt, "field 'mDoseNumEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_medicine_name_layout, "field 'mNameLayout' and method 'onClick'");
    target.mNameLayout = Utils.castView(view, R.id.add_modify_use_drug_medicine_name_layout, "field 'mNameLayout'", LinearLayout.class);
    medicineNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameArrowImg = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_use_medicine_name_arrow_img, "field 'mNameArrowImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_end_time_del_img, "field 'mEndTimeDelImg' and method 'onClick'");
    target.mEndTimeDelImg = Utils.castView(view, R.id.add_modify_use_drug_end_time_del_img, "field 'mEndTimeDelImg'", ImageView.class);
    endTimeDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drug_instructions_tv, "field 'drugInstructionTv' and method 'onClick'");
    target.drugInstructionTv = Utils.castView(view, R.id.drug_instructions_tv, "field 'drugInstructionTv'", TextView.class);
    drugInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group, its two buttons and the two scroll containers are bound as plain fields and
    // get no listener in this class.
    target.multiSelectedDrugsRv = Utils.findRequiredViewAsType(source, R.id.add_use_drugs_selected_drugs_rv, "field 'multiSelectedDrugsRv'", RecyclerView.class);
    target.selectRadioGroup = Utils.findRequiredViewAsType(source, R.id.add_use_drug_radio_group_mode, "field 'selectRadioGroup'", RadioGroup.class);
    target.selectSingleRadioBtn = Utils.findRequiredViewAsType(source, R.id.add_use_drug_radio_single, "field 'selectSingleRadioBtn'", RadioButton.class);
    target.selectMultiRadioBtn = Utils.findRequiredViewAsType(source, R.id.add_use_drug_radio_multi, "field 'selectMultiRadioBtn'", RadioButton.class);
    target.singleDrugScroll = Utils.findRequiredViewAsType(source, R.id.layout_single_drug, "field 'singleDrugScroll'", NestedScrollView.class);
    target.multiDrugScroll = Utils.findRequiredViewAsType(source, R.id.layout_multi_drug, "field 'multiDrugScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.add_use_drugs_add_multi_drug_btn, "field 'addMultiDrugBtn' and method 'onClick'");
    target.addMultiDrugBtn = Utils.castView(view, R.id.add_use_drugs_add_multi_drug_btn, "field 'addMultiDrugBtn'", LinearLayout.class);
    addMultiDrugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id names a save button while the field is addSingleMultiDrugBtn; both refer to this one
    // Button.
    view = Utils.findRequiredView(source, R.id.add_use_drugs_save_btn, "field 'addSingleMultiDrugBtn' and method 'onClick'");
    target.addSingleMultiDrugBtn = Utils.castView(view, R.id.add_use_drugs_save_btn, "field 'addSingleMultiDrugBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five rows have no matching activity field, so the cast step is skipped and the
    // View is held only here for unbind().
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_use_method_layout, "method 'onClick'");
    useMethodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_frequency_layout, "method 'onClick'");
    frequencyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_medication_layout, "method 'onClick'");
    medicationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_start_time_layout, "method 'onClick'");
    startTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_modify_use_drug_end_time_layout, "method 'onClick'");
    endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fails with IllegalStateException on a second call, because target is cleared before anything
   * else is released.
   */
  @Override
  public void unbind() {
    AddUseDrugRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity object no longer holds the views, even if
    // it outlives its layout.
    target.mUseMethodTv = null;
    target.mMedicineNameTv = null;
    target.mDoseUnitTxt = null;
    target.mStartTimeTv = null;
    target.mFrequencyTvt = null;
    target.mUsingTimeDaysTv = null;
    target.mEndTimeTv = null;
    target.mMedicationTv = null;
    target.mDoseNumEdt = null;
    target.mNameLayout = null;
    target.mNameArrowImg = null;
    target.mEndTimeDelImg = null;
    target.drugInstructionTv = null;
    target.multiSelectedDrugsRv = null;
    target.selectRadioGroup = null;
    target.selectSingleRadioBtn = null;
    target.selectMultiRadioBtn = null;
    target.singleDrugScroll = null;
    target.multiDrugScroll = null;
    target.addMultiDrugBtn = null;
    target.addSingleMultiDrugBtn = null;

    // Each anonymous listener captures target, so leaving a listener set would keep the activity
    // reachable from its view; every stored view is detached and then dropped.
    doseUnitView.setOnClickListener(null);
    doseUnitView = null;
    medicineNameLayoutView.setOnClickListener(null);
    medicineNameLayoutView = null;
    endTimeDelView.setOnClickListener(null);
    endTimeDelView = null;
    drugInstructionView.setOnClickListener(null);
    drugInstructionView = null;
    addMultiDrugView.setOnClickListener(null);
    addMultiDrugView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    useMethodLayoutView.setOnClickListener(null);
    useMethodLayoutView = null;
    frequencyLayoutView.setOnClickListener(null);
    frequencyLayoutView = null;
    medicationLayoutView.setOnClickListener(null);
    medicationLayoutView = null;
    startTimeLayoutView.setOnClickListener(null);
    startTimeLayoutView = null;
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;
  }
}
