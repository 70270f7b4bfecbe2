/*
 * Takes one serialized CheckAssayBean and fills the text fields from it, turning the insurance
 * flag into 是/否 and adding 元 to the price. When the extra is missing, the fields stay empty. Four
 * long-text rows start collapsed to one line. onClick sends a tap on each row's layout to toggle
 * together with that row's arrow container. The line count of the text itself records whether a
 * row is folded, so no separate flag is kept.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.yjx.entity.CheckAssayBean;

/**
 * 处方---历史记录---检查化验 详情: shows the item that CheckAssayHistoryHolder hands over in the
 * "checkAssay" extra. The symptom, purpose, check part and comment rows show one line; a tap on a
 * row shows its whole text and turns its arrow, a second tap folds it again.
 */
public class CheckAssayPrescriptionHistoryDetailActivity extends BaseActivity {

    TextView mNameTxt;
    TextView mSpecimenTxt;
    TextView mExecDeptTxt;
    TextView mCatIdTxt;
    TextView mSymptomTxt;
    TextView mPurposeTxt;
    TextView mCheckPartTxt;
    TextView mCommentTxt;
    TextView mMedicalInsurancetTxt;
    TextView mAmountTxt;
    TextView mPriceTxt;
    RelativeLayout symptomImgLayout;
    LinearLayout symptomLayout;
    RelativeLayout purposeImgLayout;
    LinearLayout purposeLayout;
    RelativeLayout checkPartImgLayout;
    LinearLayout checkPartLayout;
    RelativeLayout commentImgLayout;
    LinearLayout commentLayout;
    LinearLayout specimenLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_assay_prescription_history_details_layout);
        ButterKnife.bind(this);
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText("检查化验");
        // Null when the extra is absent; all text filling below is then skipped.
        CheckAssayBean checkAssay = (CheckAssayBean) getIntent().getSerializableExtra("checkAssay");
        if (checkAssay != null) {
            mNameTxt.setText(checkAssay.getName());
            mExecDeptTxt.setText(checkAssay.getExecDeptName());
            mCatIdTxt.setText(checkAssay.getCatId());
            // A specimen is named only for assays, so its row is hidden when there is none.
            if (TextUtils.isEmpty(checkAssay.getSpecimen())) {
                specimenLayout.setVisibility(View.GONE);
            } else {
                mSpecimenTxt.setText(checkAssay.getSpecimen());
            }
            mSymptomTxt.setText(checkAssay.getSymptom());
            mPurposeTxt.setText(checkAssay.getPurpose());
            mCheckPartTxt.setText(checkAssay.getCheckPart());
            mCommentTxt.setText(checkAssay.getComment());
            // Only the exact string "Y" gives 是; null, "N" or any other value gives 否.
            mMedicalInsurancetTxt.setText("Y".equals(checkAssay.getMedicalInsurance()) ? "是" : "否");
            mAmountTxt.setText(checkAssay.getAmount());
            mPriceTxt.setText(checkAssay.getPrice() + "元");
        }
        // Runs whether or not the bean was present, so the four rows always start folded to one
        // line.
        for (TextView text : new TextView[]{mSymptomTxt, mPurposeTxt, mCheckPartTxt, mCommentTxt}) {
            text.setMaxLines(1);
        }
    }

    /**
     * Each case pairs a row with its own text and arrow; a new foldable row needs a case here and
     * an entry in the folding loop in onCreate.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_assay_prescription_detail_symptom_layout:
                toggle(mSymptomTxt, symptomImgLayout);
                break;
            case R.id.check_assay_prescription_detail_chinese_purpose_layout:
                toggle(mPurposeTxt, purposeImgLayout);
                break;
            case R.id.check_assay_prescription_detail_check_part_layout:
                toggle(mCheckPartTxt, checkPartImgLayout);
                break;
            case R.id.check_assay_prescription_detail_comment_layout:
                toggle(mCommentTxt, commentImgLayout);
                break;
        }
    }

    private void toggle(TextView text, RelativeLayout arrow) {
        // A max line count of 1 means folded. First tap: 1 becomes Integer.MAX_VALUE and the arrow
        // turns 180°. Second tap: the text goes back to 1 line and the arrow to 0°.
        boolean folded = text.getMaxLines() == 1;
        text.setMaxLines(folded ? Integer.MAX_VALUE : 1);
        arrow.setRotation(folded ? 180 : 0);
    }
}
