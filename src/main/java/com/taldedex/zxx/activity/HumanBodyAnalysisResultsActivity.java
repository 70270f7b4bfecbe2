/*
 * Shows one body analysis test record, fetched by the id passed in the launching Intent, across
 * many views in one screen. getData requests the record, checks that the reply's "result" is "200"
 * and reads "model" into an outer bean. That bean's testResult string is itself JSON and is parsed
 * again into an info bean. showResult fills the header texts from both beans and hands the info
 * bean to bindDetails. bindDetails then fills the seek bars (applySeekBars), the five per-segment
 * rows (bindSegments) and the low, normal and high choice views (bindRangeStates). Every view is
 * written from the network callback, so onCreate must inflate the layout, bind the views and look
 * up componentContent before init starts the request.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.HumanBodyAnalysisResultsBean;
import com.taldedex.zxx.entity.HumanBodyAnalysisResultsBeanInfo;
import com.taldedex.zxx.inseekbar.IndicatorSeekBar;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.TextComponentContentView;
import com.taldedex.zxx.view.TextLayContentView;
import com.taldedex.zxx.view.TextSegmentContentView;
import com.taldedex.zxx.view.TextShapeContentView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class HumanBodyAnalysisResultsActivity extends BaseActivity {


    @BindView(R.id.text_analysis_result_target_weight)
    TextSegmentContentView textAnalysisResultTargetWeight;
    @BindView(R.id.text_analysis_result_fat_c)
    TextSegmentContentView textAnalysisResultFatC;
    @BindView(R.id.text_analysis_result_weight_c)
    TextSegmentContentView textAnalysisResultWeightC;
    @BindView(R.id.text_analysis_result_muscle_c)
    TextSegmentContentView textAnalysisResultMuscleC;
    /**
     * These three fields are reassigned on every setSegmentValues call. After bindSegments they
     * hold the views of the last row it fills, linear5.
     */
    private TextSegmentContentView fatSegment;
    private TextSegmentContentView muscleSegment;
    private TextSegmentContentView waterSegment;
    @BindView(R.id.text_analysis_result_score)
    TextView textAnalysisResultScore;
    @BindView(R.id.text_analysis_result_username)
    TextView textAnalysisResultUsername;
    @BindView(R.id.text_analysis_result_sex)
    TextView textAnalysisResultSex;
    @BindView (R.id.text_analysis_result_age)
    TextView textAnalysisResultAge;
    @BindView(R.id.text_analysis_result_cm)
    TextView textAnalysisResultCm;
    @BindView(R.id.text_analysis_result_real_age)
    TextView textAnalysisResultRealAge;
    @BindView(R.id.text_analysis_result_time)
    TextView textAnalysisResultTime;
    @BindView(R.id.text_analysis_result_tx1)
    TextShapeContentView textAnalysisResultTx1;
    @BindView(R.id.text_analysis_result_tx2)
    TextShapeContentView textAnalysisResultTx2;
    @BindView(R.id.text_analysis_result_tx3)
    TextShapeContentView textAnalysisResultTx3;
    @BindView(R.id.text_analysis_result_tx4)
    TextShapeContentView textAnalysisResultTx4;
    @BindView(R.id.text_analysis_result_tx5)
    TextShapeContentView textAnalysisResultTx5;
    @BindView(R.id.text_analysis_result_tx6)
    TextShapeContentView textAnalysisResultTx6;
    @BindView(R.id.text_analysis_result_tx7)
    TextShapeContentView textAnalysisResultTx7;
    @BindView(R.id.text_analysis_result_tx8)
    TextShapeContentView textAnalysisResultTx8;
    @BindView(R.id.text_analysis_result_tx9)
    TextShapeContentView textAnalysisResultTx9;
    @BindView(R.id.text_ggj_indicatorSeekBar)
    IndicatorSeekBar textGgjIndicatorSeekBar;
    @BindView(R.id.text_tzb_indicatorSeekBar)
    IndicatorSeekBar textTzbIndicatorSeekBar;
    @BindView(R.id.text_zsf_indicatorSeekBar)
    IndicatorSeekBar textZsfIndicatorSeekBar;
    @BindView(R.id.text_gz_indicatorSeekBar)
    IndicatorSeekBar textGzIndicatorSeekBar;
    @BindView(R.id.text_jr_indicatorSeekBar)
    IndicatorSeekBar textJrIndicatorSeekBar;
    @BindView(R.id.text_tz_indicatorSeekBar)
    IndicatorSeekBar textTzIndicatorSeekBar;
    @BindView(R.id.text_analysis_result_tr_fat)
    TextView textAnalysisResultTrFat;
    @BindView(R.id.text_analysis_result_smm)
    TextView textAnalysisResultSmm;
    @BindView(R.id.text_analysis_result_bmr)
    TextView textAnalysisResultBmr;
    @BindView(R.id.text_analysis_result_edema)
    TextView textAnalysisResultEdema;
    @BindView(R.id.text_analysis_result_kg_1)
    TextView textAnalysisResultKg1;
    @BindView(R.id.text_analysis_result_kg_2)
    TextView textAnalysisResultKg2;
    @BindView(R.id.text_analysis_result_kg_3)
    TextView textAnalysisResultKg3;
    @BindView(R.id.text_analysis_result_kg_4)
    TextView textAnalysisResultKg4;
    @BindView(R.id.text_analysis_result_kg_5)
    TextView textAnalysisResultKg5;
    /**
     * From here down, each low, normal and high group of views is one choice. bindRangeStates
     * picks one member per group with select(true); select(false) is never called in this class.
     */
    @BindView(R.id.about_low)
    TextLayContentView aboutLow;
    @BindView(R.id.about_nomal)
    TextLayContentView aboutNomal;
    @BindView(R.id.waist_high1)
    TextLayContentView waistHigh1;
    @BindView(R.id.waist_pingguo_high1)
    TextLayContentView waistPingguoHigh1;
    @BindView(R.id.waist_lixing_high1)
    TextLayContentView waistLixingHigh1;


    @BindView(R.id.text_analysis_result_score_normal_img)
    ImageView textAnalysisResultScoreNormalImg;
    @BindView(R.id.text_analysis_result_score_pg_img)
    ImageView textAnalysisResultScorePgImg;
    @BindView(R.id.text_analysis_result_score_lx_img)
    ImageView textAnalysisResultScoreLxImg;


    @BindView(R.id.fat_low)
    TextLayContentView fatLow;
    @BindView(R.id.fat_nomal)
    TextLayContentView fatNomal;
    @BindView(R.id.fat_high)
    TextLayContentView fatHigh;


    @BindView(R.id.constitution_low)
    TextLayContentView constitutionLow;
    @BindView(R.id.constitution_nomal)
    TextLayContentView constitutionNomal;
    @BindView(R.id.constitution_high)
    TextLayContentView constitutionHigh;


    @BindView(R.id.protein_low)
    TextLayContentView proteinLow;
    @BindView(R.id.protein_nomal)
    TextLayContentView proteinNomal;
    @BindView(R.id.protein_hight)
    TextLayContentView proteinHight;

    @BindView(R.id.inorganic_low)
    TextLayContentView inorganicLow;
    @BindView(R.id.inorganic_nomal)
    TextLayContentView inorganicNomal;
    @BindView(R.id.inorganic_hight)
    TextLayContentView inorganicHight;

    @BindView(R.id.muscle_low)
    TextLayContentView muscleLow;
    @BindView(R.id.muscle_nomal)
    TextLayContentView muscleNomal;
    @BindView(R.id.muscle_high)
    TextLayContentView muscleHigh;


    /**
     * Six views chosen by the weight grade code "0" to "4", with any other value, including null,
     * landing on obesityHigh3.
     */
    @BindView(R.id.obesity_low)
    TextLayContentView obesityLow;
    @BindView(R.id.obesity_nomal)
    TextLayContentView obesityNomal;
    @BindView(R.id.obesity_high)
    TextLayContentView obesityHigh;
    @BindView(R.id.obesity_low1)
    TextLayContentView obesityLow1;
    @BindView(R.id.obesity_nomal2)
    TextLayContentView obesityNomal2;
    @BindView(R.id.obesity_high3)
    TextLayContentView obesityHigh3;



    @BindView(R.id.prev_limb_low)
    TextLayContentView prevLimbLow;
    @BindView(R.id.prev_limb_nomal)
    TextLayContentView prevLimbNomal;
    @BindView(R.id.prev_limb_high)
    TextLayContentView prevLimbHigh;


    @BindView(R.id.next_limb_low)
    TextLayContentView nextLimbLow;
    @BindView(R.id.next_limb_nomal)
    TextLayContentView nextLimbNomal;
    @BindView(R.id.next_limb_high)
    TextLayContentView nextLimbHigh;


    @BindView(R.id.text_analysis_result_tr_fat_progress)
    IndicatorSeekBar textAnalysisResultTrFatProgress;

    /**
     * Five rows that share the same child view ids. setSegmentValues looks the children up inside
     * each row, so the same ids resolve to a different set of views per row.
     */
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.linear4)
    LinearLayout linear4;
    @BindView(R.id.linear5)
    LinearLayout linear5;



    @BindView(R.id.text_right_fw_value1)
    TextView textRightFwValue1;
    @BindView(R.id.text_right_fw_value2)
    TextView textRightFwValue2;
    @BindView(R.id.text_right_fw_value3)
    TextView textRightFwValue3;
    @BindView(R.id.text_right_fw_value4)
    TextView textRightFwValue4;

    @BindView (R.id.text_tzb_fw)
    TextView textTzbFw;
    @BindView (R.id.text_gz_fw)
    TextView textGzFw;
    @BindView (R.id.text_tz_fw)
    TextView textTzFw;
    @BindView (R.id.text_zsf_fw)
    TextView textZsfFw;
    @BindView (R.id.text_jr_fw)
    TextView textJrFw;
    @BindView (R.id.text_ggj_fw)
    TextView textGgjFw;
    @BindView (R.id.text_tzzs_indicatorSeekBar)
    IndicatorSeekBar textTzzsIndicatorSeekBar;
    @BindView (R.id.text_ytb_indicatorSeekBar)
    IndicatorSeekBar textYtbIndicatorSeekBar;
    @BindView (R.id.text_tzzs_fw)
    TextView textTzzsFw;
    @BindView (R.id.text_ytb_fw)
    TextView textYtbFw;

    /**
     * Not bound by ButterKnife; onCreate looks it up with findViewById. It must be set before
     * init, because showResult calls setData on it.
     */
    private TextComponentContentView componentContent;
    /**
     * Taken from the Intent extra "id" in onCreate and sent unchanged as the record key in
     * getData.
     */
    private String recordId;
    private String logTag = "HumanBodyAnalysisResultsActivity==";


    /**
     * Shows the loading indicator and starts the request. Both the success and error listeners
     * dismiss it first, so it is hidden once either one runs.
     */
    public void getData() {
        showLoading();
        ZxxRequests.fetchTestResultRecord(recordId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject row = new JSONObject(response.toString());
                    String result = row.optString("result");
                    // A missing "result" key gives optString's empty string, so the reply is
                    // treated as not successful. Nothing is shown and no message appears; only the
                    // loader is hidden.
                    if (result.equals("200")) {
                        JSONObject jsonObject = row.getJSONObject("model");

                        HumanBodyAnalysisResultsBean analysisResultsBean = JsonUtil.fromJson(jsonObject.toString(), HumanBodyAnalysisResultsBean.class);

                        // testResult arrives as a JSON string inside the model rather than as a
                        // nested object. So it is parsed a second time to build the info bean that
                        // holds the measurements.
                        JSONObject obj = new JSONObject(analysisResultsBean.getTestResult());

                        HumanBodyAnalysisResultsBeanInfo humanBodyAnalysisResultsBeanInfo = JsonUtil.fromJson(obj.toString(), HumanBodyAnalysisResultsBeanInfo.class);
                        // showResult runs inside this try. Any parse or index exception thrown
                        // while binding stops the remaining steps at that point, and views already
                        // set keep their values.
                        showResult(analysisResultsBean, humanBodyAnalysisResultsBeanInfo);
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                // Only transport errors reach here. A reply that parses but is not "200" does not
                // show this message.
                showToast(getString(R.string.no_network));
            }
        });
    }

    public void init() {
        getData();
    }

    /**
     * Header fields come from the outer bean, but age and all measurements come from the info
     * bean. The order matters only in that bindDetails and the kg texts below read the same info
     * bean without changing it.
     */
    public void showResult(HumanBodyAnalysisResultsBean analysisResultsBean, HumanBodyAnalysisResultsBeanInfo humanBodyAnalysisResultsBeanInfo) {
        textAnalysisResultScore.setText("健康评分:" + analysisResultsBean.getScore());
        textAnalysisResultUsername.setText(analysisResultsBean.getName());
        // Sex "1" shows the first label. Every other value, including null, shows the second. Here
        // the outer bean's sex is used, while applySeekBars reads the info bean's sex.
        if ("1".equals(analysisResultsBean.getSex())) {
            textAnalysisResultSex.setText("男");
        } else {
            textAnalysisResultSex.setText("女");
        }
        textAnalysisResultAge.setText(humanBodyAnalysisResultsBeanInfo.getAge());
        textAnalysisResultCm.setText(analysisResultsBean.getHeight());
        textAnalysisResultRealAge.setText(analysisResultsBean.getBodyAge());
        textAnalysisResultTime.setText(analysisResultsBean.getTestDate());
        componentContent.setData(humanBodyAnalysisResultsBeanInfo);
        bindDetails(humanBodyAnalysisResultsBeanInfo);
        textAnalysisResultEdema.setText(humanBodyAnalysisResultsBeanInfo.getEdema());
        textAnalysisResultKg1.setText(humanBodyAnalysisResultsBeanInfo.getWeight());
        // Weight minus fat, rounded to one decimal by the pattern. For example, 70.0 minus 15.34
        // gives 54.66, shown as "54.7". Either value being null or non-numeric throws, which ends
        // the binding.
        double leanMass = Double.parseDouble(humanBodyAnalysisResultsBeanInfo.getWeight()) - Double.parseDouble(humanBodyAnalysisResultsBeanInfo.getFat());
        DecimalFormat df = new DecimalFormat("0.0");
        textAnalysisResultKg2.setText(df.format(leanMass));
        textAnalysisResultKg3.setText(humanBodyAnalysisResultsBeanInfo.getMuscle());
        textAnalysisResultKg4.setText(humanBodyAnalysisResultsBeanInfo.getECW());
        textAnalysisResultKg5.setText(humanBodyAnalysisResultsBeanInfo.getICW());

        textRightFwValue1.setText(humanBodyAnalysisResultsBeanInfo.getFatRange());
        textRightFwValue2.setText(humanBodyAnalysisResultsBeanInfo.getBoneRange());
        textRightFwValue3.setText(humanBodyAnalysisResultsBeanInfo.getProteinRange());
        textRightFwValue4.setText(humanBodyAnalysisResultsBeanInfo.getWaterRange());


    }

    /**
     * Fills the control texts first, then the seek bars, the TR_fat text and its bar, SMM and BMR,
     * then the segment rows, and finally the choice groups.
     */
    public void bindDetails(HumanBodyAnalysisResultsBeanInfo data) {
        textAnalysisResultTargetWeight.setText(data.getStandard_weight());
        textAnalysisResultFatC.setTextAdd(data.getFat_control());
        textAnalysisResultWeightC.setTextAdd(data.getWeight_control());
        textAnalysisResultMuscleC.setTextAdd(data.getMuscle_control());
        applySeekBars (data);
        textAnalysisResultTrFat.setText(data.getTR_fat());

        // The bar shows the raw VFI string as its label but moves by the half-up rounded integer.
        // For example, "7.5" is labelled "7.5" at progress 8, and "7.4" is at progress 7.
        BigDecimal vfi = new BigDecimal(data.getVFI()).setScale(0, BigDecimal.ROUND_HALF_UP);
        textAnalysisResultTrFatProgress.setString(data.getVFI());
        textAnalysisResultTrFatProgress.setProgress(vfi.intValue());

        textAnalysisResultSmm.setText(data.getSMM());
        textAnalysisResultBmr.setText(data.getBMR());

        bindSegments(data);
        bindRangeStates(data);
    }

    /**
     * Rows map in order: linear1 gets RA, linear2 gets TR, linear3 gets LA, linear4 gets RL and
     * linear5 gets LL, each as fat, muscle and water values.
     */
    public void bindSegments(HumanBodyAnalysisResultsBeanInfo data) {
        setSegmentValues(linear1,data.getRA_fat(),data.getRA_muscle(),data.getRA_water());
        setSegmentValues(linear2, data.getTR_fat(), data.getTR_muscle(), data.getTR_water());
        setSegmentValues(linear3, data.getLA_fat(), data.getLA_muscle(), data.getLA_water());
        setSegmentValues(linear4,data.getRL_fat(),data.getRL_muscle(),data.getRL_water());
        setSegmentValues(linear5, data.getLL_fat(), data.getLL_muscle(), data.getLL_water());
    }




    /**
     * Converts a value into a percentage of the midpoint of a "low-high" range string, rounded
     * half up and capped at 150. The range must contain a hyphen with a number on each side;
     * otherwise parsing or s[1] throws. Values are not clamped below, so small values give small
     * or even negative results.
     */
    public int percentOfRange(String d, String range) {
        double value = Double.parseDouble(d);
        String[] s = range.split("-");
        if (s != null) {
            double low = Double.parseDouble(s[0]);
            double high = Double.parseDouble(s[1]);
            double midpoint = (low + high) / 2;
            // Example: value "60" with range "50-70" gives midpoint 60 and 100 percent. Value "45"
            // gives 75.0, which returns 75.
            double percent = (value / midpoint) * 100;
            BigDecimal bg = new BigDecimal(percent);
            int num = bg.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            // Example: value "100" with range "50-70" gives 166.67, which rounds to 167 and is
            // returned as 150. That keeps the bar within its top end.
            if (num > 150) {
                return 150;
            } else {
                return num;
            }
        } else {
            return 0;
        }

    }

    /**
     * The first five bars each use percentOfRange, with the same integer as both label and
     * progress. The last two bars depend on the info bean's sex, which shifts their scale.
     */
    public void applySeekBars(HumanBodyAnalysisResultsBeanInfo data) {
        int weightPercent = percentOfRange(data.getWeight(), data.getWeightRange());
        textTzIndicatorSeekBar.setString(weightPercent + "");
        textTzIndicatorSeekBar.setProgress(weightPercent);

        int musclePercent = percentOfRange(data.getMuscle(), data.getMuscleRange());
        textJrIndicatorSeekBar.setString(musclePercent + "");
        textJrIndicatorSeekBar.setProgress(musclePercent);

        int bonePercent = percentOfRange(data.getBone(), data.getBoneRange());
        textGzIndicatorSeekBar.setString(bonePercent + "");
        textGzIndicatorSeekBar.setProgress(bonePercent);

        int waterPercent = percentOfRange(data.getWater(), data.getWaterRange());
        textZsfIndicatorSeekBar.setString(waterPercent + "");
        textZsfIndicatorSeekBar.setProgress(waterPercent);

        int smmPercent = percentOfRange(data.getSMM(), data.getSmmRange());
        textGgjIndicatorSeekBar.setString(smmPercent + "");
        textGgjIndicatorSeekBar.setProgress(smmPercent);

        // Label keeps the raw PBF text while progress is rounded half up. For example, "24.5"
        // gives progress 25.
        BigDecimal pbf = new BigDecimal(data.getPBF()).setScale(0, BigDecimal.ROUND_HALF_UP);
        textTzzsIndicatorSeekBar.setString(data.getPBF() + "");
        textTzzsIndicatorSeekBar.setProgress(pbf.intValue());

        // Sex "1" takes the first branch. Any other value, including null, takes the shifted
        // branch.
        if ("1".equals(data.getSex())){

            // The cast truncates rather than rounds. For example, WHR "0.85" gives progress 85,
            // and "0.857" also gives 85.
            int ywb = (int)(Double.parseDouble(data.getWHR()) * 100);
            textYtbIndicatorSeekBar.setString(data.getWHR());
            textYtbIndicatorSeekBar.setProgress(ywb);

            BigDecimal roundedPbf= new BigDecimal(data.getPBF()).setScale(0, BigDecimal.ROUND_HALF_UP);
            textTzbIndicatorSeekBar.setString(""+ roundedPbf.intValue());
            textTzbIndicatorSeekBar.setProgress(roundedPbf.intValue());

        }else {
            // the female scale is shifted against the male one
            int ywb = (int)(Double.parseDouble(data.getWHR()) * 100) + 15;
            textYtbIndicatorSeekBar.setString(data.getWHR());
            textYtbIndicatorSeekBar.setProgress(ywb);

            BigDecimal roundedPbf= new BigDecimal(data.getPBF()).setScale(0, BigDecimal.ROUND_HALF_UP);
            textTzbIndicatorSeekBar.setString(""+ roundedPbf.intValue());

            // Progress is the rounded PBF minus 8, floored at 0. For example, "30.4" rounds to 30
            // and gives 22, while "5.0" gives minus 3, so 0. The label keeps the unshifted rounded
            // value.
            if ((roundedPbf.intValue() -8) >= 0){
                textTzbIndicatorSeekBar.setProgress(roundedPbf.intValue() -8);
            }else {
                textTzbIndicatorSeekBar.setProgress(0);
            }


        }



    }

    /**
     * First copies the range strings into their text views, then chooses one member of each choice
     * group. A value equal to a range end counts as low or high, not normal.
     */
    public void bindRangeStates(HumanBodyAnalysisResultsBeanInfo data) {
        textZsfFw.setText(data.getWaterRange());
        textGzFw.setText(data.getBoneRange());
        textJrFw.setText(data.getMuscleRange());
        textTzFw.setText(data.getWeightRange());
        textTzbFw.setText(data.getBodyFatRange());
        textGgjFw.setText(data.getSmmRange());
        textTzzsFw.setText(data.getRmiRange());
        textYtbFw.setText(data.getWhrRange());



        // Compares the sum of the two arm muscle values against the range. For example, 2.8 plus
        // 2.9 is 5.7, which against "5.0-6.5" selects prevLimbNomal.
        double leftArmMuscle = Double.parseDouble(data.getLA_muscle());
        double rightArmMuscle = Double.parseDouble(data.getRA_muscle());
        String[] uLM = data.getuLMuscleRange().split("-");
        if (uLM != null) {
            double uMuscleLow = Double.parseDouble(uLM[0]);
            double uMuscleHigh = Double.parseDouble(uLM[1]);
            double upperLimbMuscle = leftArmMuscle + rightArmMuscle;
            // Uses <= and >=, so a sum of exactly 5.0 with range "5.0-6.5" selects prevLimbLow.
            if (upperLimbMuscle <= uMuscleLow) {
                prevLimbLow.select(true);
            } else if (upperLimbMuscle>= uMuscleHigh) {
                prevLimbHigh.select(true);
            } else {
                prevLimbNomal.select(true);
            }
        }

        // Same three-way test as the arms, applied to the sum of the two leg muscle values against
        // dLMuscleRange.
        double leftLegMuscle = Double.parseDouble(data.getLL_muscle());
        double rightLegMuscle = Double.parseDouble(data.getRL_muscle());
        String[] dLM = data.getdLMuscleRange().split("-");
        if (uLM != null) {
            double dMuscleLow = Double.parseDouble(dLM[0]);
            double dMuscleHigh = Double.parseDouble(dLM[1]);
            double lowerLimbMuscle = leftLegMuscle + rightLegMuscle;
            if (lowerLimbMuscle <= dMuscleLow) {
                nextLimbLow.select(true);
            } else if (lowerLimbMuscle >= dMuscleHigh) {
                nextLimbHigh.select(true);
            } else {
                nextLimbNomal.select(true);
            }
        }

        // SMM is tested against the same SmmRange that applySeekBars used for its bar, so the bar
        // and this choice read one range.
        double muscle = Double.parseDouble(data.getSMM());
        String[] mbB = data.getSmmRange().split("-");
        if (mbB != null) {
            double smmLow = Double.parseDouble(mbB[0]);
            double smmHigh = Double.parseDouble(mbB[1]);
            if (muscle <= smmLow) {
                muscleLow.select(true);
            } else if (muscle >= smmHigh) {
                muscleHigh.select(true);
            } else {
                muscleNomal.select(true);
            }
        }


        // Only "0" selects aboutNomal. Any other value, including null, selects aboutLow.
        if ("0".equals(data.getIsBalanced())) {
            aboutNomal.select(true);
        }else {
            aboutLow.select(true);
        }

        // Bone, fat and protein below each repeat the same parse, split and three-way test with
        // their own range strings.
        double bone = Double.parseDouble(data.getBone());
        String[] boneRange = data.getBoneRange().split("-");
        if (boneRange != null) {
            double boneLow = Double.parseDouble(boneRange[0]);
            double boneHigh = Double.parseDouble(boneRange[1]);
            if (bone <= boneLow) {
                inorganicLow.select(true);
            } else if (bone >= boneHigh) {
                inorganicHight.select(true);
            } else {
                inorganicNomal.select(true);
            }
        }

        double fat = Double.parseDouble(data.getFat());
        String[] fatRange = data.getFatRange().split("-");
        if (fatRange != null) {
            double fatMin = Double.parseDouble(fatRange[0]);
            double fatMax = Double.parseDouble(fatRange[1]);
            if (fat <= fatMin) {
                fatLow.select(true);
            } else if (fat >= fatMax) {
                fatHigh.select(true);
            } else {
                fatNomal.select(true);
            }
        }

        double protein = Double.parseDouble(data.getProtein());
        String[] proteinRange = data.getProteinRange().split("-");
        if (proteinRange != null) {
            double proteinMin = Double.parseDouble(proteinRange[0]);
            double proteinMax = Double.parseDouble(proteinRange[1]);
            if (protein <= proteinMin) {
                proteinLow.select(true);
            } else if (protein >= proteinMax) {
                proteinHight.select(true);
            } else {
                proteinNomal.select(true);
            }
        }

        // Grade codes map one to one onto the six obesity views in declaration order. Anything
        // outside "0" to "4" falls to the last view.
        if ("0".equals(data.getWeightGrade())) {
            obesityLow.select(true);
        }else if ("1".equals(data.getWeightGrade())){
            obesityNomal.select(true);
        }else if ("2".equals(data.getWeightGrade())){
            obesityHigh.select(true);
        }else if ("3".equals(data.getWeightGrade())){
            obesityLow1.select(true);
        }else if ("4".equals(data.getWeightGrade())){
            obesityNomal2.select(true);
        }else {
            obesityHigh3.select(true);
        }

        // PBF is tested against BodyFatRange, the same string bindRangeStates showed in textTzbFw.
        double pBF = Double.parseDouble(data.getPBF());
        String[] pbf = data.getBodyFatRange().split("-");

        if (pbf != null) {
            double pbfLow = Double.parseDouble(pbf[0]);
            double pbfHigh = Double.parseDouble(pbf[1]);
            if (pBF <= pbfLow) {
                constitutionLow.select(true);
            } else if (pBF >= pbfHigh) {
                constitutionHigh.select(true);
            }
            else {
                constitutionNomal.select(true);
            }
        }

        // Each case sets a background on one of three images and selects a matching view. Only "0"
        // and "1" are matched; any other value, including null, takes the last branch.
        if ("0".equals(data.getWhrType())){
            textAnalysisResultScoreLxImg.setBackgroundResource(R.drawable.waist_lixing_select);
            waistLixingHigh1.select(true);

        }else if ("1".equals(data.getWhrType())){
            textAnalysisResultScoreNormalImg.setBackgroundResource(R.drawable.waist_select);
            waistHigh1.select(true);

        }else {
            textAnalysisResultScorePgImg.setBackgroundResource(R.drawable.waist_pingguo_select);
            waistPingguoHigh1.select(true);
        }



        // Codes map out of declaration order: 1 to Tx1, 2 to Tx4, 3 to Tx7, 4 to Tx2, 5 to Tx5, 6
        // to Tx8, 7 to Tx3 and 8 to Tx6. Any other value selects Tx9.
        if ("1".equals(data.getBodyType())){
            textAnalysisResultTx1.select(true);
        }else if ("2".equals(data.getBodyType())){
            textAnalysisResultTx4.select(true);
        }else if ("3".equals(data.getBodyType())){
            textAnalysisResultTx7.select(true);
        }else if ("4".equals(data.getBodyType())){
            textAnalysisResultTx2.select(true);
        }else if ("5".equals(data.getBodyType())){
            textAnalysisResultTx5.select(true);
        }else if ("6".equals(data.getBodyType())){
            textAnalysisResultTx8.select(true);
        }else if ("7".equals(data.getBodyType())){
            textAnalysisResultTx3.select(true);
        }else if ("8".equals(data.getBodyType())){
            textAnalysisResultTx6.select(true);
        }else {
            textAnalysisResultTx9.select(true);
        }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main_title.setText("测试结果");
        // The layout must be set before ButterKnife.bind and findViewById, or they would find no
        // views.
        setContentView(R.layout.activity_human_body_analysis_result_layout);
        ButterKnife.bind(this);
        recordId = getIntent().getStringExtra("id");
        componentContent = findViewById(R.id.textComponentContentView);
        // Runs last so the request starts only after every view reference and recordId are in
        // place.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Looks up three views by the same ids inside the given row and sets their texts. A row
     * missing any of these ids gives null and throws on setText.
     */
    public void setSegmentValues(LinearLayout linearLayout,String fat,String mus,String water){
        fatSegment = linearLayout.findViewById(R.id.text_analysis_result_fat_jd);
        muscleSegment = linearLayout.findViewById(R.id.text_analysis_result_mus_jd);
        waterSegment = linearLayout.findViewById(R.id.text_analysis_result_gz_jd);
        fatSegment.setText(fat);
        muscleSegment.setText(mus);
        waterSegment.setText(water);
    }
}
