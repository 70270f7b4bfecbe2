/*
 * Binds ModifyUseDrugRecordActivity's views by id and routes clicks on nine views to its single
 * onClick(View) method, which therefore has to tell the views apart by id. Four of the clickable
 * views are also stored in activity fields, five layouts are bound only for clicks, and nine other
 * views are bound only as fields. Every click listener is ButterKnife's DebouncingOnClickListener,
 * which drops a tap that arrives while an earlier tap on any such listener is still pending on the
 * main thread. unbind nulls all thirteen fields, detaches all nine listeners and can run only
 * once.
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

public class ModifyUseDrugRecordActivity_ViewBinding implements Unbinder {
    private ModifyUseDrugRecordActivity target;

    /**
     * These references let unbind remove the click listeners, including the five on layouts that
     * have no field on the activity.
     */
    private View doseUnitView;
    private View drugInstructionsView;
    private View endTimeDelView;
    private View medicineNameLayoutView;
    private View useMethodLayoutView;
    private View frequencyLayoutView;
    private View medicationLayoutView;
    private View startTimeLayoutView;
    private View endTimeLayoutView;

    public ModifyUseDrugRecordActivity_ViewBinding(ModifyUseDrugRecordActivity target) {
        // Searches the window's decor view, so the activity's content view must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyUseDrugRecordActivity_ViewBinding(final ModifyUseDrugRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mUseMethodTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_use_method_name_tv, "field 'mUseMethodTv'", TextView.class);
        target.mMedicineNameTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_medicine_name_tv, "field 'mMedicineNameTv'", TextView.class);
        // Each clickable view is looked up once and then used both for the field and for the
        // listener. castView fails if the view is not of the expected type.
        view = Utils.findRequiredView(source, R.id.add_modify_use_drug_dose_unit, "field 'mDoseUnitTxt' and method 'onClick'");
        target.mDoseUnitTxt = Utils.castView(view, R.id.add_modify_use_drug_dose_unit, "field 'mDoseUnitTxt'", TextView.class);
        doseUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_start_time_tv, "field 'mStartTimeTv'", TextView.class);
        target.mFrequencyTvt = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_frequency, "field 'mFrequencyTvt'", TextView.class);
        target.mUsingTimeDaysTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_using_time_days_tv, "field 'mUsingTimeDaysTv'", TextView.class);
        target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_end_time_tv, "field 'mEndTimeTv'", TextView.class);
        target.mMedicationTv = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_medication_tv, "field 'mMedicationTv'", TextView.class);
        target.mDoseNumEdt = Utils.findRequiredViewAsType(source, R.id.add_modify_use_drug_dose_num_edt, "field 'mDoseNumEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.drug_instructions_tv, "field 'drugInstructionTv' and method 'onClick'");
        target.drugInstructionTv = Utils.castView(view, R.id.drug_instructions_tv, "field 'drugInstructionTv'", TextView.class);
        drugInstructionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_modify_use_drug_end_time_del_img, "field 'mEndTimeDelImg' and method 'onClick'");
        target.mEndTimeDelImg = Utils.castView(view, R.id.add_modify_use_drug_end_time_del_img, "field 'mEndTimeDelImg'", ImageView.class);
        endTimeDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        // Bound only for clicks: the layout is kept in this class and never assigned to the
        // activity.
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

    @Override
    public void unbind() {
        ModifyUseDrugRecordActivity target = this.target;
        // Guards against a second unbind, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUseMethodTv = null;
        target.mMedicineNameTv = null;
        target.mDoseUnitTxt = null;
        target.mStartTimeTv = null;
        target.mFrequencyTvt = null;
        target.mUsingTimeDaysTv = null;
        target.mEndTimeTv = null;
        target.mMedicationTv = null;
        target.mDoseNumEdt = null;
        target.drugInstructionTv = null;
        target.mEndTimeDelImg = null;
        target.mNameLayout = null;
        target.mNameArrowImg = null;

        // Listeners are removed through the references held here rather than the activity's
        // fields, which were just nulled.
        doseUnitView.setOnClickListener(null);
        doseUnitView = null;
        drugInstructionsView.setOnClickListener(null);
        drugInstructionsView = null;
        endTimeDelView.setOnClickListener(null);
        endTimeDelView = null;
        medicineNameLayoutView.setOnClickListener(null);
        medicineNameLayoutView = null;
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
