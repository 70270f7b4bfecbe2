package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.taldedex.zxx.inseekbar.IndicatorSeekBar;
import com.taldedex.zxx.view.TextLayContentView;
import com.taldedex.zxx.view.TextSegmentContentView;
import com.taldedex.zxx.view.TextShapeContentView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of HumanBodyAnalysisResultsActivity: looks up its bound views.
 */
public class HumanBodyAnalysisResultsActivity_ViewBinding implements Unbinder {
  private HumanBodyAnalysisResultsActivity target;

  public HumanBodyAnalysisResultsActivity_ViewBinding(HumanBodyAnalysisResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HumanBodyAnalysisResultsActivity_ViewBinding(final HumanBodyAnalysisResultsActivity target, View source) {
    this.target = target;
    target.textAnalysisResultTargetWeight = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_target_weight, "field 'textAnalysisResultTargetWeight'", TextSegmentContentView.class);
    target.textAnalysisResultFatC = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_fat_c, "field 'textAnalysisResultFatC'", TextSegmentContentView.class);
    target.textAnalysisResultWeightC = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_weight_c, "field 'textAnalysisResultWeightC'", TextSegmentContentView.class);
    target.textAnalysisResultMuscleC = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_muscle_c, "field 'textAnalysisResultMuscleC'", TextSegmentContentView.class);
    target.textAnalysisResultScore = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_score, "field 'textAnalysisResultScore'", TextView.class);
    target.textAnalysisResultUsername = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_username, "field 'textAnalysisResultUsername'", TextView.class);
    target.textAnalysisResultSex = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_sex, "field 'textAnalysisResultSex'", TextView.class);
    target.textAnalysisResultCm = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_cm, "field 'textAnalysisResultCm'", TextView.class);
    target.textAnalysisResultRealAge = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_real_age, "field 'textAnalysisResultRealAge'", TextView.class);
    target.textAnalysisResultTime = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_time, "field 'textAnalysisResultTime'", TextView.class);
    target.textAnalysisResultTx1 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tx1, "field 'textAnalysisResultTx1'", TextShapeContentView.class);
    target.textAnalysisResultTx2 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tx2, "field 'textAnalysisResultTx2'", TextShapeContentView.class);
    target.textAnalysisResultTx3 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tx3, "field 'textAnalysisResultTx3'", TextShapeContentView.class);
    target.textAnalysisResultTx4 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tx4, "field 'textAnalysisResultTx4'", TextShapeContentView.class);
    target.textAnalysisResultTx5 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tx5, "field 'textAnalysisResultTx5'", TextShapeContentView.class);
    target.textAnalysisResultTx6 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tx6, "field 'textAnalysisResultTx6'", TextShapeContentView.class);
    target.textAnalysisResultTx7 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tx7, "field 'textAnalysisResultTx7'", TextShapeContentView.class);
    target.textAnalysisResultTx8 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tx8, "field 'textAnalysisResultTx8'", TextShapeContentView.class);
    target.textAnalysisResultTx9 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tx9, "field 'textAnalysisResultTx9'", TextShapeContentView.class);
    target.textGgjIndicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.text_ggj_indicatorSeekBar, "field 'textGgjIndicatorSeekBar'", IndicatorSeekBar.class);
    target.textTzbIndicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.text_tzb_indicatorSeekBar, "field 'textTzbIndicatorSeekBar'", IndicatorSeekBar.class);
    target.textZsfIndicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.text_zsf_indicatorSeekBar, "field 'textZsfIndicatorSeekBar'", IndicatorSeekBar.class);
    target.textGzIndicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.text_gz_indicatorSeekBar, "field 'textGzIndicatorSeekBar'", IndicatorSeekBar.class);
    target.textJrIndicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.text_jr_indicatorSeekBar, "field 'textJrIndicatorSeekBar'", IndicatorSeekBar.class);
    target.textTzIndicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.text_tz_indicatorSeekBar, "field 'textTzIndicatorSeekBar'", IndicatorSeekBar.class);
    target.textAnalysisResultTrFat = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tr_fat, "field 'textAnalysisResultTrFat'", TextView.class);
    target.textAnalysisResultSmm = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_smm, "field 'textAnalysisResultSmm'", TextView.class);
    target.textAnalysisResultBmr = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_bmr, "field 'textAnalysisResultBmr'", TextView.class);
    target.textAnalysisResultEdema = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_edema, "field 'textAnalysisResultEdema'", TextView.class);
    target.textAnalysisResultKg1 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_kg_1, "field 'textAnalysisResultKg1'", TextView.class);
    target.textAnalysisResultKg2 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_kg_2, "field 'textAnalysisResultKg2'", TextView.class);
    target.textAnalysisResultKg3 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_kg_3, "field 'textAnalysisResultKg3'", TextView.class);
    target.textAnalysisResultKg4 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_kg_4, "field 'textAnalysisResultKg4'", TextView.class);
    target.textAnalysisResultKg5 = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_kg_5, "field 'textAnalysisResultKg5'", TextView.class);
    target.aboutLow = Utils.findRequiredViewAsType(source, R.id.about_low, "field 'aboutLow'", TextLayContentView.class);
    target.aboutNomal = Utils.findRequiredViewAsType(source, R.id.about_nomal, "field 'aboutNomal'", TextLayContentView.class);
    target.waistHigh1 = Utils.findRequiredViewAsType(source, R.id.waist_high1, "field 'waistHigh1'", TextLayContentView.class);
    target.waistPingguoHigh1 = Utils.findRequiredViewAsType(source, R.id.waist_pingguo_high1, "field 'waistPingguoHigh1'", TextLayContentView.class);
    target.waistLixingHigh1 = Utils.findRequiredViewAsType(source, R.id.waist_lixing_high1, "field 'waistLixingHigh1'", TextLayContentView.class);
    target.textAnalysisResultScoreNormalImg = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_score_normal_img, "field 'textAnalysisResultScoreNormalImg'", ImageView.class);
    target.textAnalysisResultScorePgImg = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_score_pg_img, "field 'textAnalysisResultScorePgImg'", ImageView.class);
    target.textAnalysisResultScoreLxImg = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_score_lx_img, "field 'textAnalysisResultScoreLxImg'", ImageView.class);
    target.fatLow = Utils.findRequiredViewAsType(source, R.id.fat_low, "field 'fatLow'", TextLayContentView.class);
    target.fatNomal = Utils.findRequiredViewAsType(source, R.id.fat_nomal, "field 'fatNomal'", TextLayContentView.class);
    target.fatHigh = Utils.findRequiredViewAsType(source, R.id.fat_high, "field 'fatHigh'", TextLayContentView.class);
    target.constitutionLow = Utils.findRequiredViewAsType(source, R.id.constitution_low, "field 'constitutionLow'", TextLayContentView.class);
    target.constitutionNomal = Utils.findRequiredViewAsType(source, R.id.constitution_nomal, "field 'constitutionNomal'", TextLayContentView.class);
    target.constitutionHigh = Utils.findRequiredViewAsType(source, R.id.constitution_high, "field 'constitutionHigh'", TextLayContentView.class);
    target.proteinLow = Utils.findRequiredViewAsType(source, R.id.protein_low, "field 'proteinLow'", TextLayContentView.class);
    target.proteinNomal = Utils.findRequiredViewAsType(source, R.id.protein_nomal, "field 'proteinNomal'", TextLayContentView.class);
    target.proteinHight = Utils.findRequiredViewAsType(source, R.id.protein_hight, "field 'proteinHight'", TextLayContentView.class);
    target.inorganicLow = Utils.findRequiredViewAsType(source, R.id.inorganic_low, "field 'inorganicLow'", TextLayContentView.class);
    target.inorganicNomal = Utils.findRequiredViewAsType(source, R.id.inorganic_nomal, "field 'inorganicNomal'", TextLayContentView.class);
    target.inorganicHight = Utils.findRequiredViewAsType(source, R.id.inorganic_hight, "field 'inorganicHight'", TextLayContentView.class);
    target.muscleLow = Utils.findRequiredViewAsType(source, R.id.muscle_low, "field 'muscleLow'", TextLayContentView.class);
    target.muscleNomal = Utils.findRequiredViewAsType(source, R.id.muscle_nomal, "field 'muscleNomal'", TextLayContentView.class);
    target.muscleHigh = Utils.findRequiredViewAsType(source, R.id.muscle_high, "field 'muscleHigh'", TextLayContentView.class);
    target.obesityLow = Utils.findRequiredViewAsType(source, R.id.obesity_low, "field 'obesityLow'", TextLayContentView.class);
    target.obesityNomal = Utils.findRequiredViewAsType(source, R.id.obesity_nomal, "field 'obesityNomal'", TextLayContentView.class);
    target.obesityHigh = Utils.findRequiredViewAsType(source, R.id.obesity_high, "field 'obesityHigh'", TextLayContentView.class);
    target.obesityLow1 = Utils.findRequiredViewAsType(source, R.id.obesity_low1, "field 'obesityLow1'", TextLayContentView.class);
    target.obesityNomal2 = Utils.findRequiredViewAsType(source, R.id.obesity_nomal2, "field 'obesityNomal2'", TextLayContentView.class);
    target.obesityHigh3 = Utils.findRequiredViewAsType(source, R.id.obesity_high3, "field 'obesityHigh3'", TextLayContentView.class);
    target.prevLimbLow = Utils.findRequiredViewAsType(source, R.id.prev_limb_low, "field 'prevLimbLow'", TextLayContentView.class);
    target.prevLimbNomal = Utils.findRequiredViewAsType(source, R.id.prev_limb_nomal, "field 'prevLimbNomal'", TextLayContentView.class);
    target.prevLimbHigh = Utils.findRequiredViewAsType(source, R.id.prev_limb_high, "field 'prevLimbHigh'", TextLayContentView.class);
    target.nextLimbLow = Utils.findRequiredViewAsType(source, R.id.next_limb_low, "field 'nextLimbLow'", TextLayContentView.class);
    target.nextLimbNomal = Utils.findRequiredViewAsType(source, R.id.next_limb_nomal, "field 'nextLimbNomal'", TextLayContentView.class);
    target.nextLimbHigh = Utils.findRequiredViewAsType(source, R.id.next_limb_high, "field 'nextLimbHigh'", TextLayContentView.class);
    target.textAnalysisResultTrFatProgress = Utils.findRequiredViewAsType(source, R.id.text_analysis_result_tr_fat_progress, "field 'textAnalysisResultTrFatProgress'", IndicatorSeekBar.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", LinearLayout.class);
    target.linear4 = Utils.findRequiredViewAsType(source, R.id.linear4, "field 'linear4'", LinearLayout.class);
    target.linear5 = Utils.findRequiredViewAsType(source, R.id.linear5, "field 'linear5'", LinearLayout.class);
    target.textRightFwValue1 = Utils.findRequiredViewAsType(source, R.id.text_right_fw_value1, "field 'textRightFwValue1'", TextView.class);
    target.textRightFwValue2 = Utils.findRequiredViewAsType(source, R.id.text_right_fw_value2, "field 'textRightFwValue2'", TextView.class);
    target.textRightFwValue3 = Utils.findRequiredViewAsType(source, R.id.text_right_fw_value3, "field 'textRightFwValue3'", TextView.class);
    target.textRightFwValue4 = Utils.findRequiredViewAsType(source, R.id.text_right_fw_value4, "field 'textRightFwValue4'", TextView.class);
  }

  @Override
  public void unbind() {
    HumanBodyAnalysisResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textAnalysisResultTargetWeight = null;
    target.textAnalysisResultFatC = null;
    target.textAnalysisResultWeightC = null;
    target.textAnalysisResultMuscleC = null;
    target.textAnalysisResultScore = null;
    target.textAnalysisResultUsername = null;
    target.textAnalysisResultSex = null;
    target.textAnalysisResultCm = null;
    target.textAnalysisResultRealAge = null;
    target.textAnalysisResultTime = null;
    target.textAnalysisResultTx1 = null;
    target.textAnalysisResultTx2 = null;
    target.textAnalysisResultTx3 = null;
    target.textAnalysisResultTx4 = null;
    target.textAnalysisResultTx5 = null;
    target.textAnalysisResultTx6 = null;
    target.textAnalysisResultTx7 = null;
    target.textAnalysisResultTx8 = null;
    target.textAnalysisResultTx9 = null;
    target.textGgjIndicatorSeekBar = null;
    target.textTzbIndicatorSeekBar = null;
    target.textZsfIndicatorSeekBar = null;
    target.textGzIndicatorSeekBar = null;
    target.textJrIndicatorSeekBar = null;
    target.textTzIndicatorSeekBar = null;
    target.textAnalysisResultTrFat = null;
    target.textAnalysisResultSmm = null;
    target.textAnalysisResultBmr = null;
    target.textAnalysisResultEdema = null;
    target.textAnalysisResultKg1 = null;
    target.textAnalysisResultKg2 = null;
    target.textAnalysisResultKg3 = null;
    target.textAnalysisResultKg4 = null;
    target.textAnalysisResultKg5 = null;
    target.aboutLow = null;
    target.aboutNomal = null;
    target.waistHigh1 = null;
    target.waistPingguoHigh1 = null;
    target.waistLixingHigh1 = null;
    target.textAnalysisResultScoreNormalImg = null;
    target.textAnalysisResultScorePgImg = null;
    target.textAnalysisResultScoreLxImg = null;
    target.fatLow = null;
    target.fatNomal = null;
    target.fatHigh = null;
    target.constitutionLow = null;
    target.constitutionNomal = null;
    target.constitutionHigh = null;
    target.proteinLow = null;
    target.proteinNomal = null;
    target.proteinHight = null;
    target.inorganicLow = null;
    target.inorganicNomal = null;
    target.inorganicHight = null;
    target.muscleLow = null;
    target.muscleNomal = null;
    target.muscleHigh = null;
    target.obesityLow = null;
    target.obesityNomal = null;
    target.obesityHigh = null;
    target.obesityLow1 = null;
    target.obesityNomal2 = null;
    target.obesityHigh3 = null;
    target.prevLimbLow = null;
    target.prevLimbNomal = null;
    target.prevLimbHigh = null;
    target.nextLimbLow = null;
    target.nextLimbNomal = null;
    target.nextLimbHigh = null;
    target.textAnalysisResultTrFatProgress = null;
    target.linear1 = null;
    target.linear2 = null;
    target.linear3 = null;
    target.linear4 = null;
    target.linear5 = null;
    target.textRightFwValue1 = null;
    target.textRightFwValue2 = null;
    target.textRightFwValue3 = null;
    target.textRightFwValue4 = null;
  }
}
