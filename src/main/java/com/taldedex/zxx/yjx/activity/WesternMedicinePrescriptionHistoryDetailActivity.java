/*
 * Shows the details of one Western medicine from the "westernMedicine" extra. onCreate binds the
 * views, sets the title and, if the extra is present, calls showMedicine. showMedicine copies the
 * bean's fields into the text views and works out two numbers from its string fields: the single
 * dose and the number of days of use.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.yjx.entity.WesternMedicineBean;

/**
 * 处方---历史记录---西药 详情: shows the medicine that WesternMedicineHistoryHolder hands over in
 * the "westernMedicine" extra.
 */
public class WesternMedicinePrescriptionHistoryDetailActivity extends BaseActivity {

    TextView mWesternMedicineName;
    TextView mWesternMedicineProducer;
    TextView mWesternMedicineSpecifications;
    TextView mWesternMedicineMinDose;
    TextView mWesternMedicineUnitPrice;
    TextView mWesternMedicineUnitatCegory;
    TextView mDoseNumTxt;
    TextView mDoseNumSpecifications;
    TextView mAmountNumTxt;
    TextView mAmountNumUnitTxt;
    TextView mCommentTxt;
    TextView mUsageTxt;
    TextView mFrequencyTxt;
    TextView mMedicalInsuranceTxt;
    TextView mMedicalMedicationDaysTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.western_medicine_prescription_history_details_layout);
        ButterKnife.bind(this);
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText("西药处方");
        // With no extra, the text views keep their layout defaults.
        WesternMedicineBean medicine = (WesternMedicineBean) getIntent().getSerializableExtra("westernMedicine");
        if (medicine != null) {
            showMedicine(medicine);
        }
    }

    /**
     * Fills the fields the way the history row does: the single dose is dose times the minimum
     * pack quantity, and the days of use are total base units over units used per day, rounded up.
     */
    private void showMedicine(WesternMedicineBean medicine) {
        mWesternMedicineName.setText(medicine.getMedicineName());
        mWesternMedicineProducer.setText(medicine.getManufacturer());
        mWesternMedicineSpecifications.setText(medicine.getNorm());
        // Plain string concatenation: quantity "10" and unit "片" display as "10片".
        mWesternMedicineMinDose.setText(medicine.getMinPackQuantity() + medicine.getMinPackUnit());
        mWesternMedicineUnitPrice.setText(medicine.getUnitPrice() + "元");
        mWesternMedicineUnitatCegory.setText("西药");
        try {
            // For example, dose "2" and minimum pack quantity "0.5" give 1.0, shown as "1.00". A
            // string that is not a number leaves mDoseNumTxt unchanged.
            float dose = Float.valueOf(medicine.getDose()) * Float.valueOf(medicine.getMinPackQuantity());
            mDoseNumTxt.setText(String.format("%.2f", dose));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mDoseNumSpecifications.setText(medicine.getMinPackUnit());
        mAmountNumTxt.setText(medicine.getAmount());
        mAmountNumUnitTxt.setText(medicine.getUnit());
        mCommentTxt.setText(medicine.getComment());
        mUsageTxt.setText(medicine.getUsageName());
        mFrequencyTxt.setText(medicine.getFrequencyName());
        // Only an exact "Y" shows 是. Any other value, including null, shows 否.
        mMedicalInsuranceTxt.setText("Y".equals(medicine.getMedicalInsurance()) ? "是" : "否");
        // The frequency 立即 always means a single day, whatever the amounts are.
        if ("立即".equals(medicine.getFrequencyName())) {
            mMedicalMedicationDaysTxt.setText("1天");
        } else if (!TextUtils.isEmpty(medicine.getAmount()) && !TextUtils.isEmpty(medicine.getMinPackConversionRate())
                && !TextUtils.isEmpty(medicine.getFrequency()) && !TextUtils.isEmpty(medicine.getDose())) {
            // For example, amount 2 × conversion rate 10 = 20 units, and frequency 3 × dose 2 = 6
            // units per day. 20 / 6 = 3.33, which rounds up to 4.0. The result shows as "4.0天"
            // because Math.ceil returns a double. If any of the four strings is empty, the days
            // field stays blank.
            float units = Float.valueOf(medicine.getAmount()) * Float.valueOf(medicine.getMinPackConversionRate());
            float perDay = Float.valueOf(medicine.getFrequency()) * Float.valueOf(medicine.getDose());
            mMedicalMedicationDaysTxt.setText(Math.ceil(units / perDay) + "天");
        }
    }
}
