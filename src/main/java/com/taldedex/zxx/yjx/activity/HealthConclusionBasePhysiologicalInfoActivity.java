/*
 * Shows one member's basic physiological readings and lets the user open a trend chart for each of
 * them. onCreate binds the views and then runs initView, which reads the "bean" and "memberId"
 * intent extras. It copies each non-empty reading into its TextView and derives BMI, blood
 * pressure, pulse pressure difference and waist-to-hip ratio. Tapping a row goes through onClick,
 * which drops quick repeats and then calls loadBloodPressureChart or loadItemCurve with memberId.
 * Their Volley callbacks parse the response and open a bottom popup chart, dimming the window
 * until the popup is dismissed.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.AssayItemCurveChartItemBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionBaseInfoBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataListBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramParentDataBean;
import com.taldedex.zxx.yjx.view.BaseInfoBloodLineChartBottomPopupWindow;
import com.taldedex.zxx.yjx.view.BaseInfoItemLineChartBottomPopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs both intent extras: without "bean" the rows keep their layout text, and memberId is sent
 * as-is in every chart request.
 */
public class HealthConclusionBasePhysiologicalInfoActivity extends BaseActivity {
    /**
     * Tag passed to LogUtil with each raw response that the two loaders log.
     */
    private String logTag = "HealthConclusionBasePhysiologicalInfoActivity";
    /**
     * Filled by ButterKnife.bind in onCreate, so none of these may be touched before that call;
     * mBmi, mBlood, mBloodPoor and mWaistHipProportion hold derived values rather than raw bean
     * fields.
     */
    @BindView(R.id.health_conclusion_base_info_height)
    TextView mHeight;
    @BindView(R.id.health_conclusion_base_info_weight)
    TextView mWeight;
    @BindView(R.id.health_conclusion_base_info_bmi)
    TextView mBmi;
    @BindView(R.id.health_conclusion_base_info_blood)
    TextView mBlood;
    @BindView(R.id.health_conclusion_base_info_blood_poor)
    TextView mBloodPoor;
    @BindView(R.id.health_conclusion_base_info_breathing)
    TextView mBreathing;
    @BindView(R.id.health_conclusion_base_info_heart_rate)
    TextView mHeartRate;
    @BindView(R.id.health_conclusion_base_info_body_temperature)
    TextView mBodyTemperature;
    @BindView(R.id.health_conclusion_base_info_waist_size)
    TextView mWaistSize;
    @BindView(R.id.health_conclusion_base_info_hip_size)
    TextView mHipSize;
    @BindView(R.id.health_conclusion_base_info_waist_hip_proportion)
    TextView mWaistHipProportion;

    @BindView(R.id.health_conclusion_base_info_urine)
    TextView mUrine;

    /**
     * Readings handed over by the previous screen; set once in initView and not refreshed
     * afterwards.
     */
    private HealthConclusionBaseInfoBean bean;
    /**
     * Together with lastClickId, the state onClick uses to ignore a second tap on the same row
     * within 500 ms.
     */
    private long lastClickTime = 0;
    private int lastClickId = -1;
    /**
     * Member id from the intent, used as the first argument of both chart requests.
     */
    private String memberId;

    /**
     * Each raw reading is shown only when it is non-empty, which leaves the layout's default text
     * and color in place otherwise; the derived values follow in separate try blocks, so one
     * unparsable number skips only its own result.
     */
    private void initView() {
        showView(main_left_icon);
        memberId=getIntent().getStringExtra("memberId");
        main_title.setText("基本生理信息");
        Intent intentFromLastPager = getIntent();
        bean = (HealthConclusionBaseInfoBean) intentFromLastPager.getSerializableExtra("bean");
        if (bean != null && bean!=null) {
            String height = bean.getItemValueHeight();
            String weight = bean.getItemValueWeight();
            String waist = bean.getItemValueWaist();
            String  bodyTemp = bean.getItemValueTemperature();
            String  breathing = bean.getItemValueBreathe();
            String  heartRate = bean.getItemValueHeartRate();
            String  hipSize= bean.getItemValueButtocks();

            String  sysPressure= bean.getItemValueSystolicPressure();
            String  dryPressure= bean.getItemValueDiastolicPressure();
            String  urine= bean.getItemValueUrine();
            // Same pattern for every raw field below: set the text and switch to color c1 only
            // when a value exists.
            if(!TextUtils.isEmpty(urine)){
                mUrine.setText(urine);
                mUrine.setTextColor(getResources().getColor(R.color.c1));
            }

            if(!TextUtils.isEmpty(height)){
                mHeight.setText(height);
                mHeight.setTextColor(getResources().getColor(R.color.c1));
            }

            if(!TextUtils.isEmpty(weight)){
                mWeight.setText(weight);
                mWeight.setTextColor(getResources().getColor(R.color.c1));
            }

            if(!TextUtils.isEmpty(heartRate)){
                mHeartRate.setText(heartRate);
                mHeartRate.setTextColor(getResources().getColor(R.color.c1));
            }

            if(!TextUtils.isEmpty(breathing)){
                mBreathing.setText(breathing);
                mBreathing.setTextColor(getResources().getColor(R.color.c1));
            }

            if(!TextUtils.isEmpty(bodyTemp)){
                mBodyTemperature.setText(bodyTemp);
                mBodyTemperature.setTextColor(getResources().getColor(R.color.c1));
            }
            if(!TextUtils.isEmpty(waist)){
                mWaistSize.setText(waist);
                mWaistSize.setTextColor(getResources().getColor(R.color.c1));
            }


            if(!TextUtils.isEmpty(hipSize)){
                mHipSize.setText(hipSize);
                mHipSize.setTextColor(getResources().getColor(R.color.c1));
            }


            //显示BMI
            try {
                // Height is taken as centimetres and converted to metres; e.g. weight "70" and
                // height "175" give 70 / (1.75 × 1.75) = 22.857…, formatted as "22.9".
                if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
                    double w = Double.parseDouble(weight);
                    double h = Double.parseDouble(height) / 100;
                    DecimalFormat df = new DecimalFormat("0.0");
                    String bmi = df.format(w / (h * h)).toString();
                    mBmi.setText(bmi);
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }

            //显示血压和脉压差 收缩压 舒张压 脉压差
            try{
                // Needs both pressures; the text becomes "systolic/diastolic" with the numbers in
                // c1 and the slash in c4, e.g. "121/80".
                if(!TextUtils.isEmpty(sysPressure) && !TextUtils.isEmpty(dryPressure)){
                    Double sysP=Double.valueOf(sysPressure);
                    Double dryP=Double.valueOf(dryPressure);
                    // Both values are rounded half up, so "120.5" becomes 121 and "80.4" becomes
                    // 80.
                    int sysPInt=roundToInt(sysP);
                    String sysPStr=sysPInt+"";
                    int dryPInt=roundToInt(dryP);
                    String dryPStr=dryPInt+"";
                    SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
                    spannableStringBuilder.append(buildColoredText(sysPStr,getResources().getColor(R.color.c1)));
                    spannableStringBuilder.append(buildColoredText("/",getResources().getColor(R.color.c4)));
                    spannableStringBuilder.append(buildColoredText(dryPStr,getResources().getColor(R.color.c1)));
                    mBlood.setText(spannableStringBuilder);
                    // The difference is taken from the unrounded values and then rounded, e.g.
                    // 120.6 − 80.4 = 40.2 → "40mmHg".
                    Double subP=Double.valueOf(sysPressure)-Double.valueOf(dryPressure);
                    int subPInt=roundToInt(subP);
                    String subPStr=subPInt+"";
                    mBloodPoor.setText(subPStr+"mmHg");
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            //腰臀比

            try {
                if (!TextUtils.isEmpty(waist) && !TextUtils.isEmpty(hipSize)) {
                    // Two decimals, e.g. waist 80 and hip 100 give "0.80"; a hip of 0 gives a
                    // double division by zero, which yields an infinite value that is formatted as
                    // text rather than throwing.
                    String  average=String.format("%.2f",Double.valueOf(waist)/Double.valueOf(hipSize));
                    mWaistHipProportion.setText(average);
                }
            }catch(NumberFormatException e){
                e.printStackTrace();
            }

        }

    }
    /**
     * Wraps the whole string in one foreground color span, so several pieces can be joined in a
     * SpannableStringBuilder with different colors.
     */
    private SpannableString buildColoredText(String textStr, int color) {
        SpannableString styledText = new SpannableString(textStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        int textLength = styledText.length();
        // Exclusive-exclusive bounds keep the span from growing onto text inserted at its edges;
        // for "120" it covers indices 0 to 3.
        styledText.setSpan(colorSpan,0,textLength,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * Rounds to the nearest int with halves going away from zero (rounding mode 4 is BigDecimal's
     * HALF_UP), e.g. 2.5 → 3 and −2.5 → −3.
     */
    public static int roundToInt(double d){
        // Scale 0 leaves no decimal point in the string, so parseInt can read it; NaN, infinity or
        // a value outside the int range throws NumberFormatException, which initView catches.
        return Integer.parseInt(new BigDecimal(d).setScale(0, 4).toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind can find the views, and
        // initView writes to those bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_conclusion_base_info_activity);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * One handler for all nine rows; blood pressure opens its own chart, and every other row sends
     * an item code with a title and a unit to loadItemCurve.
     */
    @OnClick({R.id.health_conclusion_base_info_blood_layout, R.id.health_conclusion_base_info_body_temperature_layout, R.id.health_conclusion_base_info_breathing_layout, R.id.health_conclusion_base_info_heart_rate_layout, R.id.health_conclusion_base_info_height_layout, R.id.health_conclusion_base_info_waist_layout, R.id.health_conclusion_base_info_hip_layout, R.id.health_conclusion_base_info_weight_layout,R.id.health_conclusion_base_info_body_urine_layout})
    public void onClick(View view)  {
        long currentTme = System.currentTimeMillis();
        // Only a repeat on the same view within 500 ms is dropped; a tap on a different row always
        // gets through and resets both fields.
        if ((view.getId() == lastClickId) && (currentTme - lastClickTime) < 500) {
            return;
        }
        lastClickTime = currentTme;
        lastClickId = view.getId();
        switch (view.getId()) {
            case R.id.health_conclusion_base_info_blood_layout:
                loadBloodPressureChart("血压");
                break;
            case R.id.health_conclusion_base_info_body_temperature_layout:
                loadItemCurve("170", "体温", "℃");
                break;
            case R.id.health_conclusion_base_info_body_urine_layout:
                loadItemCurve("14470", "尿量", "ml   ");
                break;
            case R.id.health_conclusion_base_info_breathing_layout:
                loadItemCurve("172", "呼吸", "次/分");
                break;
            case R.id.health_conclusion_base_info_heart_rate_layout:
                loadItemCurve("171", "心率", "次/分");
                break;
            case R.id.health_conclusion_base_info_height_layout:
                loadItemCurve("77", "身高", "cm");
                break;
            case R.id.health_conclusion_base_info_waist_layout:
                loadItemCurve("173", "腰围", "cm");
                break;
            case R.id.health_conclusion_base_info_hip_layout:
                loadItemCurve("174", "臀围", "cm");
                break;
            case R.id.health_conclusion_base_info_weight_layout:
                loadItemCurve("78", "体重", "Kg");
                break;
            default:
                break;
        }

    }

    /**
     * Shows the blood pressure chart at the bottom center of the screen; mHeight is only the
     * anchor whose window hosts the popup.
     */
    private void showBloodPressureChart(List<StatisticalDiagramDataListBean> list,String title) {
        BaseInfoBloodLineChartBottomPopupWindow bloodLineChartBottomPopupWindow = new BaseInfoBloodLineChartBottomPopupWindow(this,title,list);
        bloodLineChartBottomPopupWindow.showAtLocation(mHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity window to 70% while the popup is open.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // The dismiss listener restores full opacity; without it the screen would stay dimmed
        // after the popup closes.
        bloodLineChartBottomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Same popup and dimming flow as the blood pressure chart, but for a single item, with its
     * unit passed to the popup.
     */
    private void showItemCurveChart(List<AssayItemCurveChartItemBean> list, String viewTitle,String unit) {
        BaseInfoItemLineChartBottomPopupWindow itemLineChartBottomPopupWindow = new BaseInfoItemLineChartBottomPopupWindow(this,viewTitle,list,unit);
        itemLineChartBottomPopupWindow.showAtLocation(mHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        itemLineChartBottomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Asynchronous request; the chart opens from the success callback only when status is "200"
     * and "data" holds an array, and the title is passed through to the popup.
     */
    public void loadBloodPressureChart(final String title) {
        ApiRequests.getBloodPressureCurve(memberId, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        dismissLoading();
                        LogUtil.logDebug(logTag, json.toString());
                        try {
                            // Status is compared as the string "200", so a numeric status in the
                            // JSON is read as its text.
                            JSONObject jsonObject = new JSONObject(json.toString());
                            String statusCode = jsonObject.getString("status");
                            if (statusCode.equals("200")) {
                                String dataString = jsonObject.getString("data");
                                // A JSON null in "data" comes back from getString as the text
                                // "null", so the response ends here with no chart and no toast.
                                if (dataString == null || "null".equals(dataString)) {
                                    return;
                                }
                                // Any "data" that is not an array throws JSONException, which is
                                // caught below and only printed.
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<StatisticalDiagramDataListBean>>() {
                                }.getType();
                                List<StatisticalDiagramDataListBean> list = gson.fromJson(dataArray.toString(), type);
                                if(list!=null) {
                                    showBloodPressureChart(list,title);
                                }
                            }else{
                                // For any other status, the server's "msg" is shown as a toast.
                                String msg=jsonObject.optString("msg");
                                if(msg!=null){
                                    showToast(msg);
                                }else{
                                    showToast("信息获取失败");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures show a generic retry toast and never open a
                        // chart.
                        dismissLoading();
                        showToast("网络错误,请重试");
                    }
                }
        );
    }
    /**
     * Requests the history of one item by its code for the member; the title and unit are only
     * passed on to the chart popup.
     */
    public void loadItemCurve(String assayItemCode, final String title,final String unit){
        ApiRequests.getItemBasicInfo(memberId, assayItemCode, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        dismissLoading();
                        LogUtil.logDebug(logTag, json.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(json.toString());
                            String statusCode = jsonObject.getString("status");
                            // Unlike the blood pressure loader, a non-200 status ends here with no
                            // message.
                            if (statusCode.equals("200")) {
                                // "data" must be an object; a missing or null value throws
                                // JSONException, which is caught and printed.
                                JSONObject jsonObject1=jsonObject.getJSONObject("data");
                                StatisticalDiagramParentDataBean statisticalDiagramDataReturnBean= JsonUtil.fromJson(jsonObject1.toString(),StatisticalDiagramParentDataBean.class);

                                // Only the parsed bean is checked; its list goes to the popup as
                                // returned.
                                if (statisticalDiagramDataReturnBean != null) {
                                    List<AssayItemCurveChartItemBean> assayItemCurveChartBean = statisticalDiagramDataReturnBean.getList();
                                    showItemCurveChart(assayItemCurveChartBean,title,unit);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();

                        showToast("网络错误,请重试");
                    }
                });

    }
}
