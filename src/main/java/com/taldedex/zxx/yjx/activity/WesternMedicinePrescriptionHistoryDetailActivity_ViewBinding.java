/*
 * Wires fifteen TextView fields of the prescription-detail activity to views in its layout, and
 * later clears them. The constructor finds each id under a root view and assigns the typed view
 * straight onto the activity's fields, so those fields must be accessible from this class.
 * unbind() undoes this once, dropping the activity reference and every view field. Build the
 * binding only after the activity's content view is set, and call unbind() no more than once per
 * binding.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class WesternMedicinePrescriptionHistoryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind() can reach the fields to clear. It is null after unbinding, which is
     * how a second unbind() is detected.
     */
    private WesternMedicinePrescriptionHistoryDetailActivity target;

    public WesternMedicinePrescriptionHistoryDetailActivity_ViewBinding(WesternMedicinePrescriptionHistoryDetailActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lets a caller pass a narrower root view than the decor view, as long as all fifteen ids sit
     * inside it.
     */
    public WesternMedicinePrescriptionHistoryDetailActivity_ViewBinding(WesternMedicinePrescriptionHistoryDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, with
        // the quoted field name in the message. A layout missing any of these ids therefore fails
        // here instead of leaving a null field.
        target.mWesternMedicineName = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_name, "field 'mWesternMedicineName'", TextView.class);
        target.mWesternMedicineProducer = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_producer, "field 'mWesternMedicineProducer'", TextView.class);
        target.mWesternMedicineSpecifications = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_specifications, "field 'mWesternMedicineSpecifications'", TextView.class);
        target.mWesternMedicineMinDose = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_min_dose, "field 'mWesternMedicineMinDose'", TextView.class);
        target.mWesternMedicineUnitPrice = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_unitprice, "field 'mWesternMedicineUnitPrice'", TextView.class);
        target.mWesternMedicineUnitatCegory = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_category, "field 'mWesternMedicineUnitatCegory'", TextView.class);
        target.mDoseNumTxt = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_dose_num, "field 'mDoseNumTxt'", TextView.class);
        target.mDoseNumSpecifications= Utils.findRequiredViewAsType(source, R.id.western_medicine_details_dose_specifications, "field 'mDoseNumSpecifications'", TextView.class);
        target.mAmountNumTxt= Utils.findRequiredViewAsType(source, R.id.western_medicine_details_mount_num, "field 'mAmountNumTxt'", TextView.class);
        target.mAmountNumUnitTxt = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_mount_num_unit, "field 'mAmountNumUnitTxt'", TextView.class);
        target.mCommentTxt = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_comment, "field 'mCommentTxt'", TextView.class);
        target.mUsageTxt = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_usage, "field 'mUsageTxt'", TextView.class);
        target.mFrequencyTxt = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_frequency, "field 'mFrequencyTxt'", TextView.class);
        target.mMedicalInsuranceTxt = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_medicalInsurance, "field 'mMedicalInsuranceTxt'", TextView.class);
        target.mMedicalMedicationDaysTxt = Utils.findRequiredViewAsType(source, R.id.western_medicine_details_medication_days, "field 'mMedicalMedicationDaysTxt'", TextView.class);


    }

    @Override
    public void unbind() {
        WesternMedicinePrescriptionHistoryDetailActivity target = this.target;
        // After the first unbind() the target is null, so a repeated call throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so from here on the binding holds no reference to the
        // activity.
        this.target = null;

        // Nulling each view field lets the views be collected even if the activity object outlives
        // its layout.
        target.mWesternMedicineName = null;
        target.mWesternMedicineProducer = null;
        target.mWesternMedicineSpecifications = null;
        target.mWesternMedicineMinDose = null;
        target.mWesternMedicineUnitPrice = null;
        target.mWesternMedicineUnitatCegory = null;
        target.mDoseNumTxt= null;
        target.mDoseNumSpecifications = null;
        target.mAmountNumTxt = null;
        target.mAmountNumUnitTxt = null;
        target.mCommentTxt = null;
        target.mUsageTxt = null;
        target.mFrequencyTxt = null;
        target.mMedicalInsuranceTxt = null;
        target.mMedicalMedicationDaysTxt = null;

    }
}
