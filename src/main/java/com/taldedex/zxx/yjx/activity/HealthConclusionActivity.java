/*
 * Builds a patient's health summary screen for the patient id passed in the launching intent. It
 * fills the profile header, care team, disease timeline, allergy, family history, medication,
 * symptom, economic, anxiety, depression, radar-chart and vital-sign sections from several
 * independent server requests. initView wires the adapters and fires the first loads. Each
 * response handler re-parses the JSON, checks for status "200" and pushes lists into adapters or
 * views, while status strings saved from one response decide what the empty-state blocks say. Taps
 * either open other screens, mostly with the patient id and access type as extras, or fetch
 * history data into a bottom popup that dims the window until dismissed. Pull-to-refresh and
 * EventBus refresh events rerun the loads, and an access type of "look" hides add buttons and
 * disables empty-state blocks.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.ReplyAdviceActivity;
import com.taldedex.zxx.adapter.HealthRecordAdapter;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthRecordDataBean;
import com.taldedex.zxx.eventbus.RefreshCCIValueEvent;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.DecimalAxisFormatter;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.flowtaglayout.FlowLayout;
import com.taldedex.zxx.yjx.adapter.CurrentConditionAdapter;
import com.taldedex.zxx.yjx.adapter.CurrentDrugListAdapter;
import com.taldedex.zxx.yjx.adapter.EconomicConditionListAdapter;
import com.taldedex.zxx.yjx.adapter.ExceptionIndicatorAdapter;
import com.taldedex.zxx.yjx.adapter.FuMoTouXiPlAdapter;
import com.taldedex.zxx.yjx.adapter.HealthHomeHistoryListAdapter;
import com.taldedex.zxx.yjx.adapter.SpecialIndicatorAdapter;
import com.taldedex.zxx.yjx.adapter.SymptomListAdapter;
import com.taldedex.zxx.yjx.entity.AssayItemCurveChartItemBean;
import com.taldedex.zxx.yjx.entity.CurrentConditionItemBean;
import com.taldedex.zxx.yjx.entity.CurrentUseDrugItemBean;
import com.taldedex.zxx.yjx.entity.DialysisHistoryDaysParentDataBean;
import com.taldedex.zxx.yjx.entity.DialysisHistorySumItemBean;
import com.taldedex.zxx.yjx.entity.EconomicConditionItemBean;
import com.taldedex.zxx.yjx.entity.ExceptionIndicatorDataBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionAnxietyDepressionBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionBaseInfoBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionDiseaseBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionDiseaseDataBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionHomeStatusBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionMemberInfoBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionNewDataBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionQuestionDataBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionQuestionStatusBean;
import com.taldedex.zxx.yjx.entity.HealthHomeHistoryDataBean;
import com.taldedex.zxx.yjx.entity.LifeStateChartBean;
import com.taldedex.zxx.yjx.entity.SpecialIndicatorDataBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataListBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramParentDataBean;
import com.taldedex.zxx.yjx.entity.SymptomInfoDataBean;
import com.taldedex.zxx.yjx.entity.TakeCareTeamBean;
import com.taldedex.zxx.yjx.eventbus.RefreshHealthConclusionHomeHistoryDataEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshHealthConclusionQuestionDataEvent;
import com.taldedex.zxx.yjx.view.AnxietyLineChartBottomPopupWindow;
import com.taldedex.zxx.yjx.view.BaseInfoBloodLineChartBottomPopupWindow;
import com.taldedex.zxx.yjx.view.BaseInfoItemLineChartBottomPopupWindow;
import com.taldedex.zxx.yjx.view.DepressionLineChartBottomPopupWindow;
import com.taldedex.zxx.yjx.view.EnGelBottomPopupWindow;
import com.taldedex.zxx.yjx.view.EnGelLineChartBottomPopupWindow;
import com.taldedex.zxx.yjx.view.LifeStateLineChartBottomPopupWindow;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields. memberId and accessType come from the intent in initView, the
 * status strings are overwritten by each basic-info or question-data response, and
 * physiologicalInfo, cciValue and chartLabels keep the latest values for later taps and chart
 * labels. Every network callback writes straight into bound views and adapters, so ButterKnife
 * must bind the views before any load starts.
 */
public class HealthConclusionActivity extends BaseActivity {
    /**
     * 患者ID
     */
    private String memberId;
    /**
     * 下拉刷新
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * 患者姓名
     */
    @BindView(R.id.health_conclusion_member_name_tv)
    TextView mMemberName;
    /**
     * 患者基本信息
     */
    @BindView(R.id.health_conclusion_member_info_tv)
    TextView mMemberInfoTv;
    /**
     * 进入平台天数
     */
    @BindView(R.id.health_conclusion_member_enter_syms_days_tv)
    TextView mEnterSysDaysTv;
    /**
     * 基层，县域，医联体外
     */
    @BindView(R.id.health_conclusion_member_medical_status_tv)
    TextView mMemberMedicalStatusTv;
    /**
     * Filled in loadHealthConclusion with the patient's head picture, passed through
     * ServerUrls.withMaxImageStyle before ImageLoader.loadUserAvatar.
     */
    @BindView(R.id.health_conclusion_member_headpic_img)
    ImageView headPicImg;
    /**
     * 关联的服务团队
     */
    @BindView(R.id.health_conclusion_account_team_layout)
    LinearLayout mTakeCareTeamLayout;
    /**
     * CCI指数
     */
    @BindView(R.id.health_conclusion_cci_tv)
    TextView mCCITv;
    /**
     * 目前使用的药物
     */
    @BindView(R.id.health_conclusion_current_use_drug_recyclerView)
    RecyclerView currentUseDrugRecycleView;
    /**
     * Receives the medicine list together with medicineStatus from loadHealthConclusion. Its
     * add-record callback opens the same drug record screen as the drug history link in onClick.
     */
    private CurrentDrugListAdapter currentDrugListAdapter;
    /**
     * 当前状况
     */
    private CurrentConditionAdapter currentConditionAdapter;
    @BindView(R.id.health_conclusion_current_condition_recyclerView)
    RecyclerView mCurrentConditionoRecycleView;
    /**
     * 症状信息
     */
    private SymptomListAdapter symptomListAdapter;
    @BindView(R.id.health_conclusion_symptom_info_recyclerView)
    RecyclerView symptomInfoRecycleView;
    /**
     * 腹膜透析处置表布局
     */
    @BindView(R.id.fmtx_pd_layout)
    LinearLayout fmtxPdLayout;
    /**
     * 腹膜透析处置表
     */
    private FuMoTouXiPlAdapter fuMoTouXiAdapter;
    @BindView(R.id.health_conclusion_pd_cl_recyclerView)
    RecyclerView fuMoTouXiPdRecycleView;
    /**
     * 异常指标
     */
    private ExceptionIndicatorAdapter exceptionIndicatorAdapter;
    @BindView(R.id.health_conclusion_exception_indicator_recyclerView)
    RecyclerView exceptionIndicatorRecycleView;
    /**
     * 特殊指标
     */
    private SpecialIndicatorAdapter specialIndicatorAdapter;
    @BindView(R.id.health_conclusion_special_indicator_recyclerView)
    RecyclerView specialIndicatorRecycleView;
    /**
     * 健康数据
     */
    private HealthRecordAdapter healthRecordAdapter;
    @BindView(R.id.health_conclusion_health_record_recyclerView)
    RecyclerView healthRecordRecycleView;
    /**
     * 疾病列表
     */
    @BindView(R.id.health_conclusion_disease_content_layout)
    LinearLayout mDiseaseContentLayout;
    /**
     * 过敏史
     */
    @BindView(R.id.health_conclusion_guo_min_history_layout)
    FlowLayout mGuoMinHistoryFlowLayout;
    @BindView(R.id.health_conclusion_allergy_history_empty_layout)
    LinearLayout allergyHistoryEmptyLayout;
    @BindView(R.id.health_conclusion_allergy_history_empty_title)
    TextView allergyHistoryEmptyBtnTv;
    @BindView(R.id.health_conclusion_allergy_history_empty_des_tv)
    TextView allergyHistoryEmptyDesTv;
    /**
     * 身心状态
     */
    @BindView(R.id.life_state_radar_chart)
    RadarChart mChart;
    @BindView(R.id.life_state_item_layout)
    LinearLayout mLifeStateLayout;
    @BindView(R.id.health_conclusion_life_state_empty_layout)
    LinearLayout mLifeStateEmptyLayout;
    @BindView(R.id.health_conclusion_life_state_empty_title)
    TextView mLifeStateEmptyBtnTv;
    @BindView(R.id.health_conclusion_life_state_empty_des_title)
    TextView mLifeStateEmptyDesTv;
    /**
     * 家庭史
     */
    private HealthHomeHistoryListAdapter homeHistoryListAdapter;
    @BindView(R.id.health_conclusion_home_history_recyclerView)
    RecyclerView homeHistoryRecycleView;

    /*经济状况*/
    private EconomicConditionListAdapter economicConditionListAdapter;
    @BindView(R.id.health_conclusion_economic_condition_recyclerView)
    RecyclerView economicConditionRecycleView;
    //恩格尔数据
    @BindView(R.id.engel_data_layout)
    LinearLayout mEngelContentLayout;
    //基础生理信息
    @BindView(R.id.health_conclusion_base_info_blood)//血压
    TextView mBlood;
    @BindView(R.id.health_conclusion_base_info_heart_rate)//心率
    TextView mHeartRate;
    @BindView(R.id.health_conclusion_base_info_weight)//体重
    TextView mWeight;
    @BindView(R.id.health_conclusion_base_info_bmi)//身体体质指数
    TextView mBmi;
    @BindView(R.id.health_conclusion_base_info_urine)//尿量
    TextView mUrine;
    @BindView(R.id.health_conclusion_base_info_waist_size)//腰围
    TextView mWaistSize;
    @BindView(R.id.health_conclusion_base_info_waist_hip_proportion)//腰臀比
    TextView mWaistHipProportion;

    /*焦虑相关*/
    //焦虑
    @BindView(R.id.anxiety_level_value_tv)
    TextView mAnxietyValue;//焦虑值
    @BindView(R.id.anxiety_level_description_tv)
    TextView mAnxietyDescription;//焦虑描述，如：中度焦虑
    @BindView(R.id.anxiety_level_description_img)
    ImageView mAnxietyDescriptionImg;//图片描述
    @BindView(R.id.health_conclusion_anxiety_empty_layout)
    LinearLayout mAnxietyEmptyLayout;
    @BindView(R.id.health_conclusion_anxiety_empty_tv)
    TextView mAnxietyEmptyBtnTv;
    @BindView(R.id.health_conclusion_anxiety_empty_des_tv)
    TextView mAnxietyEmptyDesTv;

    /*抑郁相关*/
    @BindView(R.id.depression_level_value_tv)
    TextView mDepressionValue;//抑郁值
    @BindView(R.id.depression_level_description_tv)
    TextView mDepressionDescription;//抑郁描述，如：中度抑郁
    @BindView(R.id.depression_level_description_img)
    ImageView mDepressionDescriptionImg;//图片描述
    @BindView(R.id.health_conclusion_depression_empty_layout)
    LinearLayout mDepressionEmptyLayout;
    @BindView(R.id.health_conclusion_depression_empty_tv)
    TextView mDepressionEmptyBtnTv;
    @BindView(R.id.health_conclusion_depression_empty_des_tv)
    TextView mDepressionEmptyDesTv;

    //操作类型 look:查看
    private String accessType;
    /**
     * Tag for LogUtil.logDebug; every response handler logs its raw JSON under it before parsing.
     */
    private String logTag = "HealthConclusionActivity==";
    //图表标签
    private String[] chartLabels = new String[0];
    //图表颜色
    public int[] chartColors = new int[]{
            Color.parseColor("#FF0000"),
            Color.parseColor("#8dc91f"),
            Color.parseColor("#ff9900")
    };
    //相关标识
    private String medicineStatus;//目前使用药物状态
    /**
     * Set from the basic-info status block and handed to the family history adapter with the
     * family list, so it must be assigned before that setData call. It stays null if no response
     * has carried a status block yet.
     */
    private String familyStatus;//家族史状态
    /**
     * Chooses the allergy empty-state text: "0" gives the not-collected text, "1" and "2" both
     * give the no-allergy text, and any other value leaves the text as it was.
     */
    private String allergyStatus;//过敏史状态 0：未收集
    /**
     * The three attribution codes are matched by exact string equality against the member's
     * attribution. A match picks the label, text colour and background of mMemberMedicalStatusTv,
     * and a value matching none of the three leaves that view unchanged.
     */
    private String primaryAttributionCode = "10050040040000001";//基层
    private String countyAttributionCode = "10050040040000002";//县域
    private String externalAttributionCode = "10050040040000003";//医联体外

    private String memberName = "";
    /**
     * Shown in mCCITv and sent to the CCI list screen as the cciValue extra. It stays an empty
     * string until the first basic-info response arrives.
     */
    private String cciValue = "";
    /**
     * The six question status strings start as "0" and are replaced together when question data
     * carries a write status. The anxiety, depression and life-state empty blocks treat "1" as
     * filled in and any other value as not filled.
     */
    private String anxietyStatus = "0";
    private String economicStatus = "0";
    private String currentStatus = "0";
    private String lifeStatus = "0";
    private String depressionStatus = "0";
    private String symptomStatus = "0";
    //基础信息
    private HealthConclusionBaseInfoBean physiologicalInfo;

    /**
     * 显示服务团队
     *
     * @param teamList
     */
    private void showTakeCareTeam(List<TakeCareTeamBean> teamList) {
        // Clears the rows of a previous load, so a refresh replaces the team instead of appending
        // a second copy.
        mTakeCareTeamLayout.removeAllViews();
        for (TakeCareTeamBean teamBean : teamList) {
            // Inflated against the team layout with attachToRoot false, so the row gets the
            // parent's layout params; it is then added explicitly at the end of the loop body.
            View view = LayoutInflater.from(HealthConclusionActivity.this).inflate(R.layout.item_health_conclusion_takecare_account_team, mTakeCareTeamLayout, false);
            TextView nameTv = view.findViewById(R.id.item_account_team_name_tv);
            ImageView headIv = view.findViewById(R.id.item_account_team_head_iv);
            // Each row's listener reads the bean back from the view tag set a few lines below. A
            // click therefore opens the nurse screen with that row's own account id.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //第一护理护士
                    TakeCareTeamBean bean = (TakeCareTeamBean) view.getTag();
                    Intent intent = new Intent(HealthConclusionActivity.this, PrimaryNurseActivity.class);
                    intent.putExtra("accountId", bean.getAccountId());
                    startActivity(intent);
                }
            });
            nameTv.setText(teamBean.getName());
            // The picture URL goes through ServerUrls.withMaxImageStyle before loading, the same
            // way as the patient avatar in loadHealthConclusion.
            ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), ServerUrls.withMaxImageStyle(teamBean.getPicUrl()), headIv);
            view.setTag(teamBean);
            mTakeCareTeamLayout.addView(view);
        }
    }

    /**
     * Time of the last accepted tap in milliseconds; together with lastClickId it drives the 500
     * ms repeat guard in onClick.
     */
    private long lastClickTime = 0;
    /**
     * Starts at -1, the value of View.NO_ID, so the first tap on any bound view can never be taken
     * for a repeat.
     */
    private int lastClickId = -1;

    /**
     * ButterKnife routes taps on every id listed here to this one method. An id missing from the
     * list never reaches the switch, even if the switch has a case for it.
     */
    @OnClick({R.id.anxiety_view_Line_empty, R.id.health_conclusion_anxiety_layout, R.id.health_conclusion_depression_layout,
            R.id.health_conclusion_allergy_history_modify_img_layout, R.id.health_conclusion_home_history_modify_img_layout,
            R.id.health_conclusion_disease_modify_img_layout,R.id.life_state_item_layout,R.id.engel_data_layout,R.id.health_conclusion_assay_check_history_tv,
            R.id.health_conclusion_base_info_heart_rate_layout,R.id.health_conclusion_base_info_weight_layout,R.id.health_conclusion_base_info_urine_layout,
            R.id.health_conclusion_base_info_waist_size_layout,R.id.health_conclusion_base_info_blood_layout,R.id.health_conclusion_base_info_more_layout,
            R.id.health_conclusion_cci_layout,R.id.reply_advice_tv,R.id.health_conclusion_use_drug_history_tv,R.id.fmtx_pd_char_tv,
            R.id.engel_description_img_layout})
    public void onClick(View view) {
        //解决快速点击问题
        long currentTime = System.currentTimeMillis();
        int clickId = view.getId();
        // A tap is dropped only when it hits the same view as the last accepted tap within 500 ms.
        // Example: view A at 0 ms is accepted, A at 300 ms is dropped, B at 350 ms is accepted,
        // and A at 400 ms is accepted because the last id is now B.
        if (clickId == lastClickId && (currentTime - lastClickTime) < 500) {
            return;
        }
        // Only accepted taps reach this point, so dropped taps do not extend the window. With taps
        // on A at 0, 300 and 600 ms, the one at 600 ms is accepted because it is measured from 0,
        // not from 300.
        lastClickTime = currentTime;
        lastClickId = clickId;

        switch (view.getId()) {
            case R.id.engel_description_img_layout:
                //恩格尔系数说明
                showEnGelBottomPopup();
                break;
            case R.id.reply_advice_tv:
                //上报
                startActivity(new Intent(this,ReplyAdviceActivity.class));
                break;
            case R.id.health_conclusion_anxiety_layout:
                //焦虑
                loadAnxietyChart();
                break;
            case R.id.health_conclusion_depression_layout:
                //抑郁
                loadDepressionChart();
                break;
            case R.id.health_conclusion_allergy_history_modify_img_layout:
                //过敏史编辑
                Intent intent = new Intent(HealthConclusionActivity.this, AllergyHistoryActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", accessType);
                startActivity(intent);
                break;
            case R.id.health_conclusion_home_history_modify_img_layout:
                //家族史编辑
                intent = new Intent(HealthConclusionActivity.this, HomeHistoryActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", accessType);
                startActivity(intent);
                break;
            case R.id.health_conclusion_disease_modify_img_layout:
                //疾病列表编辑
                intent = new Intent(HealthConclusionActivity.this, MyFishboneDiagramActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", accessType);
                startActivity(intent);
                break;
            case R.id.life_state_item_layout:
                //身心状态
                loadLifeStateChart();
                break;
            case R.id.health_conclusion_assay_check_history_tv:
                //查看检验与检测历史记录
                intent = new Intent(HealthConclusionActivity.this, CheckAssayHistoryRecordActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", accessType);
                startActivity(intent);
                break;
            case R.id.health_conclusion_base_info_blood_layout:
                //血压
                loadBloodPressureChart("血压");
                break;
            case R.id.health_conclusion_base_info_heart_rate_layout:
                //心率
                loadAssayItemChart("171", "心率", "次/分");
                break;
            case R.id.health_conclusion_base_info_weight_layout:
                //体重
                loadAssayItemChart("78", "体重", "kg");
                break;
            case R.id.health_conclusion_base_info_waist_size_layout:
                //腰围
                loadAssayItemChart("173", "腰围", "cm");
                break;
            case R.id.health_conclusion_base_info_urine_layout:
                //尿量
                loadAssayItemChart("14470", "尿量", "ml   ");
                break;
            case R.id.health_conclusion_base_info_more_layout:
                //基础信息更多--跳转页面
                intent = new Intent(HealthConclusionActivity.this, HealthConclusionBasePhysiologicalInfoActivity.class);
                intent.putExtra("memberId", memberId);
                // physiologicalInfo is set only when question data returns with it, so before that
                // this extra is null.
                intent.putExtra("bean", physiologicalInfo);
                startActivity(intent);
                break;
            case R.id.engel_data_layout:
                //恩格尔
                loadEngelChart();
                break;
            case R.id.health_conclusion_use_drug_history_tv:
                //目前使用药物
                intent = new Intent(HealthConclusionActivity.this, UseDrugRecordNewActivity.class);
                intent.putExtra("type", accessType);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.fmtx_pd_char_tv:
                //腹膜透析pd记录
                intent = new Intent(HealthConclusionActivity.this, HealthConclusionFuMuTouXiPdCurveChartActivity.class);
                intent.putExtra("type", accessType);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.health_conclusion_cci_layout:
                intent = new Intent(HealthConclusionActivity.this, HealthConclusionDiseaseCCIListActivity.class);
                intent.putExtra("memberId", memberId);
                // Sends the CCI text as last shown, which is an empty string if basic info has not
                // loaded yet.
                intent.putExtra("cciValue", cciValue);
                startActivity(intent);
                break;
        }
    }

    /**
     * Every bottom popup follows the same pattern: build it with the fetched data, show it at the
     * bottom centre of the window, dim the activity window to 0.7 alpha, and restore full alpha in
     * the dismiss listener.
     */
    private void showAnxietyChart(List<StatisticalDiagramDataListBean> data) {
        PopupWindow window = new AnxietyLineChartBottomPopupWindow(this, data);
        // mCCITv only serves as the view whose window token showAtLocation needs; the position
        // comes from the gravity and the zero offsets.
        window.showAtLocation(mCCITv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The alpha change was made on the activity's own window attributes, so without
                // this reset the screen would stay dimmed after the popup closes.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Same dim-and-restore pattern; the title is passed through from the tap handler and the data
     * is the list of series from the blood pressure request.
     */
    private void showBloodPressureChart(List<StatisticalDiagramDataListBean> data, String title) {
        PopupWindow window = new BaseInfoBloodLineChartBottomPopupWindow(this, title, data);
        window.showAtLocation(mCCITv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Same pattern for a single vital-sign item. Title and unit come from the tap handler and the
     * list from the item query, and a null list is passed on unchanged.
     */
    private void showAssayItemChart(List<AssayItemCurveChartItemBean> data, String title, String unit) {
        PopupWindow window = new BaseInfoItemLineChartBottomPopupWindow(this, title, data, unit);
        window.showAtLocation(mCCITv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Same pattern for the depression history, which loadDepressionChart wraps as a single titled
     * series.
     */
    private void showDepressionChart(List<StatisticalDiagramDataListBean> data) {
        PopupWindow window = new DepressionLineChartBottomPopupWindow(this, data);
        window.showAtLocation(mCCITv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }
    /**
     * Same pattern for the economic history series returned by loadEngelChart.
     */
    private void showEnGelChart(List<StatisticalDiagramDataListBean> data) {
        PopupWindow window = new EnGelLineChartBottomPopupWindow(this, data);
        window.showAtLocation(mCCITv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }
    /**
     * Shows the explanatory popup without any network data, still dimming and restoring the window
     * like the chart popups.
     */
    private void showEnGelBottomPopup() {
        PopupWindow window = new EnGelBottomPopupWindow(this);
        window.showAtLocation(mCCITv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Same pattern for the life-state history series returned by loadLifeStateChart.
     */
    private void showLifeStateChart(List<StatisticalDiagramDataListBean> data) {
        PopupWindow window = new LifeStateLineChartBottomPopupWindow(this, data);
        window.showAtLocation(mCCITv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Reads the intent extras, wires every list to its adapter and listeners, then starts the
     * first round of loads. It must run after ButterKnife.bind because it touches the bound views,
     * and memberId must be read first because every request uses it.
     */
    private void initView() {
        showView(main_left_icon);
        setTopTitle("健康小结");

        memberId = getIntent().getStringExtra("memberId");
        // A missing type extra becomes an empty string, so the "look".equals(accessType) checks
        // and the adapters never see null. Any value other than "look" behaves as the editable
        // mode.
        accessType = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        // Three packed ARGB colour ints that the refresh spinner cycles through.
        mSwipeLayout.setColorSchemeColors(-12355515, -1814632, -13652959);
        // A pull re-requests basic info, abnormal indicators, health records and question data.
        // The four requests run independently and their callbacks may arrive in any order.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载记录列表
                loadHealthConclusion();
                //加载异常化验指标
                loadExceptionIndicators();
                //加载健康数据记录
                loadHealthRecords();
                //加载症状和生活状况
                loadHealthQuestionData();
            }
        });
        mSwipeLayout.setProgressViewOffset(false, 0, DensityUtils.dip2px(this, 24.0f));
        // The spinner is switched on before the first loads, and only the two callbacks of
        // loadHealthConclusion turn it off. It keeps spinning until that one request succeeds or
        // fails.
        mSwipeLayout.setRefreshing(true);
        /*当前状况*/
        currentConditionAdapter = new CurrentConditionAdapter(HealthConclusionActivity.this, accessType);
        // Each list gets its own vertical LinearLayoutManager and has nested scrolling turned off,
        // so the lists move with the page instead of scrolling on their own.
        mCurrentConditionoRecycleView.setLayoutManager(new LinearLayoutManager(HealthConclusionActivity.this));
        mCurrentConditionoRecycleView.setNestedScrollingEnabled(false);
        mCurrentConditionoRecycleView.setAdapter(currentConditionAdapter);
        // Add-record taps in the current condition list go to onAddRecord with the key of their
        // section. The symptom, dialysis, economic, life-state, anxiety and depression entry
        // points use the same kind of key.
        currentConditionAdapter.setOnRecyclerViewListener(new CurrentConditionAdapter.onRecyclerViewListener() {
            @Override
            public void addRecord() {
                onAddRecord("currentStatus");
            }
        });
        /*症状*/
        symptomListAdapter = new SymptomListAdapter(HealthConclusionActivity.this, accessType);
        symptomInfoRecycleView.setLayoutManager(new LinearLayoutManager(HealthConclusionActivity.this));
        symptomInfoRecycleView.setNestedScrollingEnabled(false);
        symptomInfoRecycleView.setAdapter(symptomListAdapter);
        symptomListAdapter.setOnRecyclerViewListener(new SymptomListAdapter.onRecyclerViewListener() {
            @Override
            public void addRecord() {
                onAddRecord("symptomStatus");
            }
        });
        /*腹膜透析处置表*/
        fuMoTouXiAdapter = new FuMoTouXiPlAdapter(HealthConclusionActivity.this, accessType);
        fuMoTouXiPdRecycleView.setLayoutManager(new LinearLayoutManager(HealthConclusionActivity.this));
        fuMoTouXiPdRecycleView.setNestedScrollingEnabled(false);
        fuMoTouXiPdRecycleView.setAdapter(fuMoTouXiAdapter);
        fuMoTouXiAdapter.setOnRecyclerViewListener(new FuMoTouXiPlAdapter.onRecyclerViewListener() {
            @Override
            public void addRecord() {
                onAddRecord("fmtxczb");
            }
        });
        /*异常指标*/
        exceptionIndicatorAdapter = new ExceptionIndicatorAdapter(HealthConclusionActivity.this, accessType);
        exceptionIndicatorRecycleView.setLayoutManager(new LinearLayoutManager(HealthConclusionActivity.this));
        exceptionIndicatorRecycleView.setNestedScrollingEnabled(false);
        exceptionIndicatorRecycleView.setAdapter(exceptionIndicatorAdapter);
        // Both indicator adapters get listeners with empty bodies, so add-record taps in those two
        // lists do nothing here.
        exceptionIndicatorAdapter.setOnRecyclerViewListener(new ExceptionIndicatorAdapter.onRecyclerViewListener() {
            @Override
            public void addRecord() {
            }
        });

        /*特殊指标*/
        specialIndicatorAdapter = new SpecialIndicatorAdapter(HealthConclusionActivity.this, accessType);
        specialIndicatorRecycleView.setLayoutManager(new LinearLayoutManager(HealthConclusionActivity.this));
        specialIndicatorRecycleView.setNestedScrollingEnabled(false);
        specialIndicatorRecycleView.setAdapter(specialIndicatorAdapter);
        specialIndicatorAdapter.setOnRecyclerViewListener(new SpecialIndicatorAdapter.onRecyclerViewListener() {
            @Override
            public void addRecord() {
            }
        });

        /*健康数据记录*/
        healthRecordAdapter = new HealthRecordAdapter(HealthConclusionActivity.this, accessType);
        healthRecordRecycleView.setLayoutManager(new LinearLayoutManager(HealthConclusionActivity.this));
        healthRecordRecycleView.setNestedScrollingEnabled(false);
        healthRecordRecycleView.setAdapter(healthRecordAdapter);
        // The health record list's only callback shows a text dialog that explains where the
        // exercise and diet data come from.
        healthRecordAdapter.setOnRecyclerViewListener(new HealthRecordAdapter.onRecyclerViewListener() {
            @Override
            public void showDescription() {
                PopDialog.showTextDialog(HealthConclusionActivity.this, "健康运动数据说明", "知信行基本信息-添加关联患者后，该患者的运动记录、饮食记录等健康数据，将会自动同步到健康小结中显示，未关联则不显示");

            }
        });
        /*目前使用的药物*/
        currentDrugListAdapter = new CurrentDrugListAdapter(HealthConclusionActivity.this, accessType);
        currentUseDrugRecycleView.setLayoutManager(new LinearLayoutManager(HealthConclusionActivity.this));
        currentUseDrugRecycleView.setNestedScrollingEnabled(false);
        currentUseDrugRecycleView.setAdapter(currentDrugListAdapter);
        // Opening the drug record screen from the list uses the same extras as the drug history
        // link in onClick.
        currentDrugListAdapter.setOnRecyclerViewListener(new CurrentDrugListAdapter.onRecyclerViewListener() {
            @Override
            public void addRecord() {
                Intent intent = new Intent(HealthConclusionActivity.this, UseDrugRecordNewActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", accessType);
                startActivity(intent);
            }
        });
        /*家庭史*/
        homeHistoryListAdapter = new HealthHomeHistoryListAdapter(HealthConclusionActivity.this, accessType);
        homeHistoryRecycleView.setLayoutManager(new LinearLayoutManager(HealthConclusionActivity.this));
        homeHistoryRecycleView.setNestedScrollingEnabled(false);
        homeHistoryRecycleView.setAdapter(homeHistoryListAdapter);
        // Adding family history from the list opens the same screen as the family history edit
        // icon.
        homeHistoryListAdapter.setOnRecyclerViewListener(new HealthHomeHistoryListAdapter.onRecyclerViewListener() {
            @Override
            public void addRecord() {
                Intent intent = new Intent(HealthConclusionActivity.this, HomeHistoryActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", accessType);
                startActivity(intent);
            }
        });
        /*过敏史*/
        allergyHistoryEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HealthConclusionActivity.this, AllergyHistoryActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", accessType);
                startActivity(intent);
            }
        });
        /*身心状态*/
        mLifeStateEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //身心状态调查
                onAddRecord("lifeStatus");
            }
        });
        /*经济状况*/
        economicConditionListAdapter = new EconomicConditionListAdapter(HealthConclusionActivity.this, accessType);
        economicConditionRecycleView.setLayoutManager(new LinearLayoutManager(HealthConclusionActivity.this));
        economicConditionRecycleView.setNestedScrollingEnabled(false);
        economicConditionRecycleView.setAdapter(economicConditionListAdapter);
        economicConditionListAdapter.setOnRecyclerViewListener(new EconomicConditionListAdapter.onRecyclerViewListener() {
            @Override
            public void addRecord() {
                onAddRecord("economicStatus");
            }

            // The item callback fetches nothing itself. It calls performClick on the Engel layout,
            // so the request goes through onClick, its repeat guard and loadEngelChart.
            @Override
            public void onItemOnclick() {
                //恩格尔数据
                mEngelContentLayout.performClick();
            }
        });
        /*焦虑*/
        mAnxietyEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //焦虑
                onAddRecord("anxietyStatus");
            }
        });
        /*抑郁*/
        mDepressionEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //抑郁
                onAddRecord("depressionStatus");
            }
        });
        /*调查是否完成*/
        mLifeStateEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //身心状态
                onAddRecord("lifeStatus");
            }
        });
        //加载患者基本信息
        loadHealthConclusion();
        //加载异常化验指标
        loadExceptionIndicators();
        // Special indicators are requested only here, with the first round of loads. Each of these
        // calls fires its own request and returns at once, so no load waits for another.
        loadSpecialIndicators();
        //加载健康数据记录
        loadHealthRecords();
        //身心调查
        loadHealthQuestionData();
    }

    /**
     * 使用Bigdecimal进行四舍五入运算（精确）
     * @param data 需要处理的数
     * @return 转为int类型后的数据
     */
    public static int roundToInt(double data) {
        // new BigDecimal(double) keeps the exact binary value of the double, so rounding acts on
        // that value and not on a decimal string. A NaN or infinite input makes this constructor
        // throw NumberFormatException, which the blood pressure caller catches.
        BigDecimal bigDecimal=new BigDecimal(data);
        // Rounds half up to zero decimals and parses the plain integer text. Example: 120.5 gives
        // "121" and so 121; 79.4 gives 79; -2.5 gives -3, since half up rounds away from zero. A
        // result outside the int range makes parseInt throw NumberFormatException.
        return Integer.parseInt(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
    }
    /**
     * 特殊指标数据填充
     */
    private void loadSpecialIndicators() {
        // Fills the special indicator list. A non-200 status shows the server message, and a
        // network error is ignored, which leaves the list as it was.
        ApiRequests.getSpecificIndicator(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    if (jsonObjectData.getString("status").equals("200")) {

                        String dataString = jsonObjectData.getString("data");
                        // A JSON null data field reads back as the text "null", so this returns
                        // early and keeps the previous list. An absent data field makes getString
                        // throw, and the catch only prints it.
                        if (dataString == null || "null".equals(dataString)) {
                            return;
                        }
                        JSONArray data = jsonObjectData.getJSONArray("data");
                        // The anonymous TypeToken subclass carries the generic element type at
                        // runtime, so Gson builds SpecialIndicatorDataBean items rather than plain
                        // maps.
                        List<SpecialIndicatorDataBean> result = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<SpecialIndicatorDataBean>>() {
                        }.getType());
                        if (result != null) {
                            specialIndicatorAdapter.setData(result);
                        }

                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });

    }

    /**
     * 腹膜透析处置表数据填充
     */
    private void loadDialysisHistory() {
        // Runs only after showDiseaseList has found a matching diagnosis. It reduces the returned
        // days to today's entries plus one entry from another day.
        ApiRequests.listDialysisDays(memberId,1, 10, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    String msg = jsonObjectData.optString("msg");
                    if ("200".equals(jsonObjectData.optString("status"))) {//操作成功
                        // If data is missing, optJSONObject returns null and the toString call
                        // throws. The broad catch below only prints it, so the table keeps its
                        // previous rows.
                        DialysisHistoryDaysParentDataBean parentDataBean = JsonUtil.fromJson(jsonObjectData.optJSONObject("data").toString(), DialysisHistoryDaysParentDataBean.class);
                        if (parentDataBean != null) {
                            int totalPage = Integer.parseInt(parentDataBean.getPages());
                            ArrayList<DialysisHistorySumItemBean> daysBeanList = parentDataBean.getList();
                            //只取今日记录及第一条非今日记录
                            final ArrayList<DialysisHistorySumItemBean> itemBeanList =new ArrayList<>();
                            // Entries keep server order: every entry dated today is kept, and then
                            // the first entry not dated today is appended after them. Example:
                            // [today A, today B, yesterday C, older D] becomes [A, B, C].
                            if (daysBeanList != null && daysBeanList.size() > 0) {
                                DialysisHistorySumItemBean earliestBean = null;
                                String suffixTodayStr = DateUtils.getTodayString();
                                for (DialysisHistorySumItemBean itemBean :daysBeanList){
                                    // Null entries and entries without a group time are skipped,
                                    // and so are entries whose date makes daysBetween throw
                                    // ParseException.
                                    if (itemBean != null && !TextUtils.isEmpty(itemBean.getGroupTime())) {
                                        try {
                                            // A difference of zero days against today's date
                                            // string marks an entry as today's. Any other
                                            // difference, earlier or later, counts as another day.
                                            if (DateUtils.daysBetween(itemBean.getGroupTime(), suffixTodayStr) == 0) {
                                                //拿今日的数据
                                                itemBeanList.add(itemBean);
                                            } else if (earliestBean == null) {
                                                //取第一条非今日数据
                                                earliestBean = itemBean;
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (earliestBean != null) {
                                    itemBeanList.add(earliestBean);
                                }
                            }

                            // The adapter is updated even when nothing was kept, so an empty
                            // server list clears the table.
                            fuMoTouXiAdapter.setData(itemBeanList);


                        }
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }


    /**
     * 加载健康运动记录
     */
    private void loadHealthRecords() {
        ApiRequests.getRecipesAndStep(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                LogUtil.logDebug(logTag, jsonObject.toString());

                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    if (jsonObjectData.getString("status").equals("200")) {
                        String dataString = jsonObjectData.getString("data");
                        if (dataString == null || "null".equals(dataString)) {
                            return;
                        }
                        JSONArray data = jsonObjectData.getJSONArray("data");
                        List<HealthRecordDataBean> result = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<HealthRecordDataBean>>() {
                        }.getType());
                        if (result != null) {
                            healthRecordAdapter.setData(result);
                        }

                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }


    /**
     * 蛛网图相关
     */
    private void setupRadarChart() {
        // Configures the radar chart each time it is called: no description or legend, no touch or
        // rotation, grey web lines, and spoke labels read from chartLabels. It runs in onCreate
        // and again before every radar update.
        mChart.setExtraOffsets(0.f, 0.f, 0.f, 0.f);
        mChart.getDescription().setEnabled(false);
        mChart.setRotationEnabled(false);
        //蛛网线宽度
        mChart.setWebLineWidth(0.5f);
        //蛛网颜色
        mChart.setWebColor(Color.LTGRAY);
        //内部蛛网线宽度和颜色
        mChart.setWebLineWidthInner(0.5f);
        mChart.setWebColorInner(Color.parseColor("#707070"));
        //蛛网线alpha
        mChart.setWebAlpha(100);
        //图例设置
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setTouchEnabled(false);
        //动画
        mChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#707070"));
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis calls this with the index of each spoke. The label is picked by that
                // index modulo the label count and its colour by that index modulo the colour
                // count, so with 3 labels an index of 4 maps to 1. chartLabels must already hold
                // the current names when this runs.
                axis.setTextColor(chartColors[(int) value % chartColors.length]);
                return chartLabels[(int) value % chartLabels.length];
            }
        });
        //y轴
        YAxis yAxis = mChart.getYAxis();
        // The radial axis is fixed from 0 to 90 with three hidden label steps, so the web's rings
        // do not rescale with the data.
        yAxis.setLabelCount(3, false);
        yAxis.setTextSize(10f);
        yAxis.setTextColor(Color.BLACK);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(90);
        yAxis.setDrawLabels(false);
    }

    /**
     * 疾病列表
     */
    private void showDiseaseList(List<HealthConclusionDiseaseDataBean> data) {
        // Builds a vertical timeline with one row per year group: a year label, a circle icon
        // joined to its neighbours by lines, and one tag per disease. While building, it also
        // decides whether the dialysis table section is shown.
        mDiseaseContentLayout.removeAllViews();
        // Set when any disease id in any group contains either of the two codes tested below. It
        // decides the dialysis section's visibility after the loop.
        Boolean flag = false;
        for (int i = 0; i < data.size(); i++) {
            HealthConclusionDiseaseDataBean bean = data.get(i);
            View view = LayoutInflater.from(HealthConclusionActivity.this).inflate(R.layout.item_heath_conclusion_layout, mDiseaseContentLayout, false);
            TextView yearTv = view.findViewById(R.id.item_disease_year_tv);
            View contentTopLineView = view.findViewById(R.id.item_disease_circle_top_line_view);
            View contentBottomLineView = view.findViewById(R.id.item_disease_circle_bottom_line_view);
            ImageView contentIcon = view.findViewById(R.id.item_disease_circle_img);
            LinearLayout contentLayout = view.findViewById(R.id.item_disease_content_layout);

            //第一个条目隐藏上方连线
            if (i == 0) {
                // The first row hides its top line and the last row hides its bottom line, so the
                // chain starts and ends at a circle. Example with three rows: row 0 shows only its
                // bottom line, row 1 shows both, row 2 shows only its top line.
                contentTopLineView.setVisibility(View.INVISIBLE);
            } else {
                contentTopLineView.setVisibility(View.VISIBLE);
            }
            if (i == data.size() - 1) {
                contentBottomLineView.setVisibility(View.INVISIBLE);
            } else {
                contentBottomLineView.setVisibility(View.VISIBLE);
            }
            // A single row is both first and last. This re-shows the bottom line the check above
            // just hid, leaving a line below the lone circle.
            if (data.size() == 1) {
                contentBottomLineView.setVisibility(View.VISIBLE);
            }
            // A year of "0" shows an empty label instead of a zero year; any other value is shown
            // with the 年 suffix appended.
            if ("0".equals(bean.getYear())) {
                yearTv.setText("");
                yearTv.setVisibility(View.VISIBLE);
            } else {
                yearTv.setText("" + bean.getYear() + "年");
                yearTv.setVisibility(View.VISIBLE);
            }
            //默认绿色圆圈图片
            contentIcon.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_white_bg_icon));
            // The circle starts green for every row and turns red if any disease in that group is
            // a main diagnosis. A group with a null list gets no tags but still keeps its row.
            List<HealthConclusionDiseaseBean> diseaseBeanList = bean.getDhList();
            if (diseaseBeanList != null) {
                for (HealthConclusionDiseaseBean diseaseBean : diseaseBeanList) {

                    //是否有腹膜透析相关诊断
                    if (diseaseBean.getDiseaseId() != null && (diseaseBean.getDiseaseId().contains("Z49.201") || diseaseBean.getDiseaseId().contains("54.981"))) {
                        // Once set, the flag stays true for the rest of the loop. A null disease
                        // id is skipped by the test rather than counted as a match.
                        flag = true;
                    }

                    View contentItemView = LayoutInflater.from(HealthConclusionActivity.this).inflate(R.layout.item_heath_conclusion_disease_layout, contentLayout, false);
                    TextView diseaseTv = contentItemView.findViewById(R.id.item_disease_name_tv);

                    // Each tag stores its own disease bean in the view tag and the listener reads
                    // it back, so the detail screen opens for the bean that was tapped.
                    diseaseTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HealthConclusionDiseaseBean bean = (HealthConclusionDiseaseBean) view.getTag();
                            Intent intent = new Intent(HealthConclusionActivity.this, HealthConclusionDiseaseInfoLookActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    });
                    diseaseTv.setText(diseaseBean.getDiseaseName());
                    diseaseTv.setTag(diseaseBean);
                    //1 主要诊断疾病
                    if ("1".equals(diseaseBean.getIsMainDis())) {
                        //主要疾病--红色样式
                        contentIcon.setImageDrawable(getResources().getDrawable(R.drawable.red_circle_white_bg_icon));
                        // Main-diagnosis tags get red text and a bordered background; tags for
                        // other diseases keep the inflated layout's default style.
                        diseaseTv.setBackground(getResources().getDrawable(R.drawable.white_c5_gray_line_radius_bg_selector));
                        diseaseTv.setTextColor(getResources().getColor(R.color.red1));
                    }
                    contentLayout.addView(contentItemView);
                }

            }
            mDiseaseContentLayout.addView(view);
        }
        // The dialysis section is shown and its data fetched only after the whole list is scanned.
        // Otherwise it is hidden, so a refreshed list without a match also hides a table shown
        // earlier.
        if (flag) {
            //展示腹膜透析处置表
            fmtxPdLayout.setVisibility(View.VISIBLE);
            loadDialysisHistory();
        } else {
            fmtxPdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the whole text in one foreground colour span. EXCLUSIVE_EXCLUSIVE keeps the colour
     * from spreading onto text inserted at either edge, which lets the blood pressure display
     * chain differently coloured pieces in one builder.
     */
    private SpannableString createColoredText(String text, int color) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 焦虑统计图
     */
    public void loadAnxietyChart() {
        // showLoading is paired with dismissLoading in both callbacks. The response callback
        // dismisses before parsing, so a JSON failure cannot leave the loading indicator up.
        showLoading();
        ApiRequests.getHealthSummaryFpAnxious(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                dismissLoading();
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    // A missing status key makes getString throw; the catch below prints the stack
                    // trace and shows no toast.
                    if (jsonObjectData.getString("status").equals("200")) {
                        String dataString = jsonObjectData.getString("data");
                        if (dataString == null || "null".equals(dataString)) {
                            return;
                        }
                        JSONArray data = jsonObjectData.getJSONArray("data");
                        List<StatisticalDiagramDataBean> result = new Gson().fromJson(data.toString(), new TypeToken<List<StatisticalDiagramDataBean>>() {
                        }.getType());
                        if (result != null) {
                            // The anxiety endpoint returns one series of points, so it is wrapped
                            // in a single titled list item to match the list-of-series shape the
                            // popup takes.
                            List<StatisticalDiagramDataListBean> statisticalDiagramDataListBeanList = new ArrayList<StatisticalDiagramDataListBean>();
                            StatisticalDiagramDataListBean bean = new StatisticalDiagramDataListBean();
                            bean.setTitle("焦虑状态");
                            bean.setList(result);
                            statisticalDiagramDataListBeanList.add(bean);
                            showAnxietyChart(statisticalDiagramDataListBeanList);
                        }

                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("信息获取失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
            }
        });

    }

    /**
     * 血压统计图
     */
    public void loadBloodPressureChart(String title) {
        // The blood pressure endpoint already returns a list of titled series, so the parsed list
        // goes straight to the popup with the caller's title. A network error dismisses loading
        // and shows a retry toast.
        ApiRequests.getBloodPressureCurve(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoading();
                LogUtil.logDebug(logTag, jsonObject.toString());
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    if (jsonObjectData.getString("status").equals("200")) {
                        String dataString = jsonObjectData.getString("data");
                        if (dataString == null || "null".equals(dataString)) {
                            return;
                        }
                        JSONArray data = jsonObjectData.getJSONArray("data");
                        List<StatisticalDiagramDataListBean> result = new Gson().fromJson(data.toString(), new TypeToken<List<StatisticalDiagramDataListBean>>() {
                        }.getType());
                        if (result != null) {
                            showBloodPressureChart(result, title);
                        }

                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("信息获取失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                showToast("网络错误,请重试");
            }
        });
    }

    /**
     * 某个化验项目统计图
     */
    public void loadAssayItemChart(String itemId, String title, String unit) {
        showLoading();
        ApiRequests.getItemBasicInfo(memberId, itemId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoading();
                LogUtil.logDebug(logTag, jsonObject.toString());
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    if (jsonObjectData.getString("status").equals("200")) {
                        // Unlike the list endpoints, this one returns an object in data.
                        // getJSONObject throws if data is absent or JSON null, and the exception
                        // is only printed, so no popup appears.
                        StatisticalDiagramParentDataBean parentDataBean = JsonUtil.fromJson(jsonObjectData.getJSONObject("data").toString(), StatisticalDiagramParentDataBean.class);
                        if (parentDataBean != null) {
                            List<AssayItemCurveChartItemBean> statisticalDiagramDataListBeanList = parentDataBean.getList();
                            showAssayItemChart(statisticalDiagramDataListBeanList, title, unit);
                        }
                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("信息获取失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                showToast("网络错误,请重试");
            }
        });
    }

    /**
     * 抑郁统计图
     */
    public void loadDepressionChart() {
        showLoading();
        ApiRequests.getHealthSummaryFpDepressed(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                dismissLoading();
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    if (jsonObjectData.getString("status").equals("200")) {
                        String dataString = jsonObjectData.getString("data");
                        if (dataString == null || "null".equals(dataString)) {
                            return;
                        }
                        JSONArray data = jsonObjectData.getJSONArray("data");
                        List<StatisticalDiagramDataBean> result = new Gson().fromJson(data.toString(), new TypeToken<List<StatisticalDiagramDataBean>>() {
                        }.getType());
                        if (result != null) {
                            List<StatisticalDiagramDataListBean> statisticalDiagramDataListBeanList = new ArrayList<StatisticalDiagramDataListBean>();
                            StatisticalDiagramDataListBean bean = new StatisticalDiagramDataListBean();
                            bean.setTitle("抑郁状态");
                            bean.setList(result);
                            statisticalDiagramDataListBeanList.add(bean);
                            showDepressionChart(statisticalDiagramDataListBeanList);
                        }

                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("信息获取失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
            }
        });

    }
    /**
     * 恩格尔统计图
     */
    public void loadEngelChart() {
        // The Engel history arrives as a ready list of series and is shown as is; a network error
        // only dismisses loading.
        showLoading();
        ApiRequests.getEconomicHistory(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                dismissLoading();
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    if (jsonObjectData.getString("status").equals("200")) {
                        String dataString = jsonObjectData.getString("data");
                        if (dataString == null || "null".equals(dataString)) {
                            return;
                        }
                        JSONArray data = jsonObjectData.getJSONArray("data");
                        List<StatisticalDiagramDataListBean> result = new Gson().fromJson(data.toString(), new TypeToken<List<StatisticalDiagramDataListBean>>() {
                        }.getType());
                        if (result != null) {
                            showEnGelChart(result);
                        }

                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("信息获取失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
            }
        });

    }
    /**
     * 加载异常化验指标
     */
    public void loadExceptionIndicators() {
        // Abnormal indicators use the same status and null-data handling as the other list loads.
        // A network error here shows a failure toast, unlike the special indicator and health
        // record loads.
        ApiRequests.getOutliersRecord(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    if (jsonObjectData.getString("status").equals("200")) {
                        String dataString = jsonObjectData.getString("data");
                        if (dataString == null || "null".equals(dataString)) {
                            return;
                        }
                        JSONArray data = jsonObjectData.getJSONArray("data");
                        List<ExceptionIndicatorDataBean> result = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<ExceptionIndicatorDataBean>>() {
                        }.getType());
                        if (result != null) {
                            exceptionIndicatorAdapter.setData(result);
                        }

                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("异常化验指标信息获取失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("异常化验指标信息获取失败");
            }
        });

    }

    /**
     * 加载基础信息
     */
    public void loadHealthConclusion() {
        // Fetches the member's basic info and fills the header, care team, disease timeline,
        // allergy, family history and drug sections from one response. The status block is read
        // before the sections that depend on it, so their empty-state texts and adapters see this
        // response's statuses.
        ApiRequests.getMemberBasicInfo(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Stops the pull-to-refresh spinner and any loading dialog before parsing, so
                // neither stays up when the payload fails to parse.
                mSwipeLayout.setRefreshing(false);
                dismissLoading();
                LogUtil.logDebug(logTag, jsonObject.toString());
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    if (jsonObjectData.getString("status").equals("200")) {

                        // data must be an object. A missing or null data field throws here, and
                        // the catch leaves every section as it was.
                        HealthConclusionNewDataBean healthConclusionDataBean = JsonUtil.fromJson(jsonObjectData.getJSONObject("data").toString(), HealthConclusionNewDataBean.class);
                        if (healthConclusionDataBean != null) {
                            // cciValue is stored as well as shown because the CCI tap forwards it
                            // later.
                            cciValue = healthConclusionDataBean.getCci();
                            mCCITv.setText(cciValue);
                            HealthConclusionMemberInfoBean memberInfoBean = healthConclusionDataBean.getMemberInfo();

                            //基本信息
                            if (memberInfoBean != null) {
                                memberName = memberInfoBean.getMemberName();
                                String headPic = memberInfoBean.getHeadPic();
                                String memberAge = memberInfoBean.getAge();
                                String memberSex = memberInfoBean.getSex();
                                String enterSystemDays = memberInfoBean.getTime();
                                String memberAddress = memberInfoBean.getArea();
                                String memberAttribution = memberInfoBean.getAttribution();
                                mMemberName.setText(memberName);
                                // Example: a time of "30" shows 进入平台30天.
                                mEnterSysDaysTv.setText("进入平台" + enterSystemDays + "天");
                                // The address part is appended only when present; without it the
                                // line ends after the age.
                                if (!TextUtils.isEmpty(memberAddress)) {
                                    mMemberInfoTv.setText(memberSex + "  |  " + memberAge + "岁" + "  |  " + memberAddress);
                                } else {
                                    mMemberInfoTv.setText(memberSex + "  |  " + memberAge + "岁 ");
                                }
                                //归属：基层、县域、医联体外
                                if (primaryAttributionCode.equals(memberAttribution)) {
                                    mMemberMedicalStatusTv.setText("基层");
                                    mMemberMedicalStatusTv.setTextColor(getResources().getColor(R.color.c12_1));
                                    mMemberMedicalStatusTv.setBackground(getResources().getDrawable(
                                            R.drawable.shape_orange_bg_orange_line_radius_bg));
                                } else if (countyAttributionCode.equals(memberAttribution)) {
                                    mMemberMedicalStatusTv.setText("县域");
                                    mMemberMedicalStatusTv.setTextColor(getResources().getColor(R.color.c14_1));
                                    mMemberMedicalStatusTv.setBackground(getResources().getDrawable(
                                            R.drawable.shape_pink_bg_pink_line_radius_bg));
                                } else if (externalAttributionCode.equals(memberAttribution)) {
                                    mMemberMedicalStatusTv.setText("医联体外");
                                    mMemberMedicalStatusTv.setTextColor(getResources().getColor(R.color.c16_1));
                                    mMemberMedicalStatusTv.setBackground(getResources().getDrawable(
                                            R.drawable.shape_light_green_bg_green_line_radius_bg));
                                }
                                // Runs only when member info is present, so a response without it
                                // keeps the previous avatar and header texts.
                                ImageLoader.loadUserAvatar(ZxxApplication.getInstance(),
                                        ServerUrls.withMaxImageStyle(headPic), headPicImg);
                            }
                            //服务团队
                            List<TakeCareTeamBean> teamBeanList = memberInfoBean != null ? memberInfoBean.getAccountList() : null;
                            // The team is redrawn only for a non-empty list; a null or empty list
                            // leaves whatever rows were drawn before.
                            if (teamBeanList != null && teamBeanList.size() > 0) {
                                showTakeCareTeam(teamBeanList);
                            }

                            /*填写状态*/
                            HealthConclusionHomeStatusBean bean = healthConclusionDataBean.getStatusData();
                            // Status values are copied before the disease, allergy, family and
                            // drug sections below, which read them. Without a status block the
                            // previous values stay.
                            if (bean != null) {
                                allergyStatus = bean.getAllergyStatus();
                                familyStatus = bean.getFamilyStatus();
                                medicineStatus = bean.getMedicineStatus();
                            }
                            /*疾病列表 disease*/
                            List<HealthConclusionDiseaseDataBean> allDiseaseList = healthConclusionDataBean.getDiseaseInfo();
                            // A null disease list skips the timeline entirely, so neither the
                            // timeline nor the dialysis section changes.
                            if (allDiseaseList != null) {
                                showDiseaseList(allDiseaseList);
                            }
                            /*患者过敏史 allergy*/
                            List<String> allergyList = healthConclusionDataBean.getAllergyInfo();
                            if (allergyList != null && allergyList.size() > 0) {
                                // The tag area is cleared before new tags are added, so a refresh
                                // does not duplicate them.
                                mGuoMinHistoryFlowLayout.removeAllViews();
                                allergyHistoryEmptyLayout.setVisibility(View.GONE);
                                // One tag is added per non-empty entry; blank entries are skipped
                                // with no placeholder.
                                for (String allergyItem : allergyList) {
                                    if (!TextUtils.isEmpty(allergyItem)) {
                                        TextView diseaseTagView = (TextView) LayoutInflater.from(HealthConclusionActivity.this).inflate(R.layout.home_disease_history_tag_text, mGuoMinHistoryFlowLayout, false);
                                        diseaseTagView.setText(allergyItem);
                                        mGuoMinHistoryFlowLayout.addView(diseaseTagView);
                                    }
                                }
                            } else {
                                // With no allergies, the empty block is shown instead, and its
                                // button and text depend on the access type and allergyStatus.
                                allergyHistoryEmptyLayout.setVisibility(View.VISIBLE);
                                if ("look".equals(accessType)) {
                                    // In look mode the add button text is hidden and the empty
                                    // block is disabled, so the click listener set in initView no
                                    // longer fires.
                                    allergyHistoryEmptyBtnTv.setVisibility(View.GONE);
                                    allergyHistoryEmptyLayout.setEnabled(false);
                                } else {
                                    allergyHistoryEmptyBtnTv.setVisibility(View.VISIBLE);
                                    allergyHistoryEmptyLayout.setEnabled(true);
                                }
                                if ("0".equals(allergyStatus)) {
                                    allergyHistoryEmptyDesTv.setText("当前未收集");
                                } else if ("1".equals(allergyStatus)) {
                                    allergyHistoryEmptyDesTv.setText("无过敏史");
                                } else if ("2".equals(allergyStatus)) {
                                    allergyHistoryEmptyDesTv.setText("无过敏史");
                                }
                            }
                            /*家族史family*/
                            List<HealthHomeHistoryDataBean> familyList = healthConclusionDataBean.getFamilyInfo();
                            // Family and drug lists are handed over only when non-null, each with
                            // the status string copied above.
                            if (familyList != null) {
                                homeHistoryListAdapter.setData(familyList, familyStatus);
                            }
                            /*正在使用的药物 medicine*/
                            List<CurrentUseDrugItemBean> medicineList = healthConclusionDataBean.getMedicineInfo();
                            if (medicineList != null) {
                                currentDrugListAdapter.setData(medicineList, medicineStatus);
                            }
                        }

                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("患者信息获取失败");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // On a network error the spinner and loading are cleared and a failure toast is
                // shown; the sections keep their last data.
                mSwipeLayout.setRefreshing(false);
                dismissLoading();
                showToast("患者信息获取失败");

            }
        });
    }

    /**
     * 身心状态统计图
     */
    public void loadLifeStateChart() {
        //身心状态
        showLoading();
        // Life-state history is fetched on demand when the life-state layout is tapped and shown
        // as returned; errors only dismiss loading.
        ApiRequests.getLifeHistory(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                LogUtil.logDebug(logTag, jsonObject.toString());
                dismissLoading();
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    if (jsonObjectData.getString("status").equals("200")) {
                        String dataString = jsonObjectData.getString("data");
                        if (dataString == null || "null".equals(dataString)) {
                            return;
                        }
                        JSONArray data = jsonObjectData.getJSONArray("data");
                        List<StatisticalDiagramDataListBean> result = new Gson().fromJson(data.toString(), new TypeToken<List<StatisticalDiagramDataListBean>>() {
                        }.getType());
                        if (result != null) {
                            showLifeStateChart(result);
                        }

                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("信息获取失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_conclusion_layout);
        // ButterKnife.bind must come before initView and setupRadarChart, because both touch the
        // bound views. The loads started in initView are asynchronous, so the radar setup that
        // follows runs before any data can arrive.
        ButterKnife.bind(this);

        //注册EventBus
        EventBus.getDefault().register(this);

        //初始化View
        initView();
        //蛛网图
        setupRadarChart();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the bus stops delivering events to this
        // activity and stops holding a reference to it after destruction.
        super.onDestroy();
        //解绑EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新症状，经济状况，当前状态
     *
     * @param event
     */
    public void onEventMainThread(RefreshHealthConclusionQuestionDataEvent event) {
        // greenrobot EventBus calls onEventMainThread methods on the main thread by naming
        // convention. Only the message "refresh" triggers a reload; any other message is ignored.
        if ("refresh".equals(event.getMsg())) {
            //身心状态调查
            loadHealthQuestionData();
        }
    }

    /**
     * 加载身心状态
     */
    public void loadHealthQuestionData() {

        // Loads the questionnaire-based sections: current condition, symptoms, economic status,
        // anxiety and depression scores, the life-state radar chart and the basic vital signs. It
        // runs from initView, pull-to-refresh and the question refresh event, and its network
        // errors are ignored.
        ApiRequests.getHealthSummaryFpInfo(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                try {
                    JSONObject jsonObjectData = new JSONObject(jsonObject.toString());
                    if (jsonObjectData.getString("status").equals("200")) {

                        // A missing or null data field throws here, and the catch below leaves
                        // every section unchanged.
                        HealthConclusionQuestionDataBean healthConclusionQuestionDataBean = JsonUtil.fromJson(jsonObjectData.getJSONObject("data").toString(), HealthConclusionQuestionDataBean.class);
                        if (healthConclusionQuestionDataBean != null) {
                            HealthConclusionQuestionStatusBean statusBean = healthConclusionQuestionDataBean.getWriteStatus();
                            if (statusBean != null) {

                                // Statuses are copied before the adapters below receive them. If
                                // the response has no write status, the last known values are
                                // used, which start as "0".
                                anxietyStatus = statusBean.getJiaolv();
                                economicStatus = statusBean.getJingji();
                                currentStatus = statusBean.getMuqian();
                                lifeStatus = statusBean.getShenghuo();
                                depressionStatus = statusBean.getYiyu();
                                symptomStatus = statusBean.getZhengzhuang();
                            }
                            /*当前状况 muqian*/
                            //当前状况
                            List<CurrentConditionItemBean> currentConditionItemBeanList = healthConclusionQuestionDataBean.getCss();
                            // These three adapters receive their lists even when null, together
                            // with the matching status.
                            currentConditionAdapter.setData(currentConditionItemBeanList, currentStatus);

                            /*症状 zhengzhuang*/
                            //症状信息
                            List<SymptomInfoDataBean> symptomInfoDataBeanList = healthConclusionQuestionDataBean.getSmsData();
                            symptomListAdapter.setData(symptomInfoDataBeanList, symptomStatus);


                            /*经济 jingji*/
                            //经济状况
                            List<EconomicConditionItemBean> economicConditionItemBeanList = healthConclusionQuestionDataBean.getEnNew();
                            economicConditionListAdapter.setData(economicConditionItemBeanList, economicStatus);
                            /*焦虑 和抑郁指数*/

                            //焦虑抑郁指数
                            HealthConclusionAnxietyDepressionBean anxietyDepressionBean = healthConclusionQuestionDataBean.getMs();
                            if (anxietyDepressionBean != null) {
                                // Scores arrive as strings. Both views are updated only when the
                                // score block exists; otherwise they keep their last state.
                                String anxietyValue = anxietyDepressionBean.getAnxiousScore();//焦虑
                                String depressionValue = anxietyDepressionBean.getDepressedScore();//抑郁
                                if (!TextUtils.isEmpty(anxietyValue)) {
                                    int anxietyIndex = 0;
                                    try {
                                        // An empty or non-integer score, such as "55.5", ends up
                                        // as 0. In updateAnxietyView a 0 leaves the empty block's
                                        // visibility untouched.
                                        anxietyIndex = Integer.valueOf(anxietyValue);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    updateAnxietyView(anxietyIndex);
                                } else {
                                    updateAnxietyView(0);
                                }
                                if (!TextUtils.isEmpty(depressionValue)) {
                                    int depressionIndex = 0;
                                    try {
                                        depressionIndex = Integer.valueOf(depressionValue);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    updateDepressionView(depressionIndex);
                                } else {
                                    updateDepressionView(0);
                                }
                            }
                            /*身心状态 shenghuo*/
                            //蛛网图数据
                            List<LifeStateChartBean> lifeStateChartBeanList = healthConclusionQuestionDataBean.getLifeNew();
                            // A non-empty list shows the chart and hides the empty block; the
                            // chart is configured again just before the new data is applied.
                            if (lifeStateChartBeanList != null && lifeStateChartBeanList.size() > 0) {
                                mLifeStateLayout.setVisibility(View.VISIBLE);
                                mLifeStateEmptyLayout.setVisibility(View.GONE);
                                setupRadarChart();
                                updateRadarChart(lifeStateChartBeanList);
                            } else {
                                mLifeStateLayout.setVisibility(View.GONE);
                                mLifeStateEmptyLayout.setVisibility(View.VISIBLE);
                                // Look mode hides the button and disables the block whatever the
                                // status, and only the text depends on it. In edit mode status "1"
                                // also disables the block and hides the button, while other
                                // statuses re-enable both.
                                if ("look".equals(accessType)) {
                                    mLifeStateEmptyBtnTv.setVisibility(View.GONE);
                                    mLifeStateEmptyLayout.setEnabled(false);
                                    if ("1".equals(lifeStatus)) {
                                        mLifeStateEmptyDesTv.setText("信息已收集，处理中...");
                                    } else {
                                        mLifeStateEmptyDesTv.setText("当前未收集");
                                    }
                                } else if ("1".equals(lifeStatus)) {
                                    mLifeStateEmptyDesTv.setText("信息已收集，处理中...");
                                    mLifeStateEmptyLayout.setEnabled(false);
                                    mLifeStateEmptyBtnTv.setVisibility(View.GONE);
                                } else {
                                    mLifeStateEmptyDesTv.setText("当前未收集");
                                    mLifeStateEmptyLayout.setEnabled(true);
                                    mLifeStateEmptyBtnTv.setVisibility(View.VISIBLE);
                                }
                            }
                            /*基础生理信息 physical*/
                            //基本信息
                            physiologicalInfo = healthConclusionQuestionDataBean.getPhysiologicalNew();
                            // Kept in a field so the "more" tap can pass it to the detail screen.
                            if (physiologicalInfo != null) {
                                String height = physiologicalInfo.getItemValueHeight();
                                String weight = physiologicalInfo.getItemValueWeight();
                                String waistSize = physiologicalInfo.getItemValueWaist();
                                String heartRateValue = physiologicalInfo.getItemValueHeartRate();
                                String hipValue = physiologicalInfo.getItemValueButtocks();
                                String systolicValue = physiologicalInfo.getItemValueSystolicPressure();
                                String diastolicValue = physiologicalInfo.getItemValueDiastolicPressure();
                                String urine = physiologicalInfo.getItemValueUrine();

                                //体重
                                if (!TextUtils.isEmpty(weight)){
                                    // Each value is shown and recoloured only when non-empty; an
                                    // empty value leaves the layout's default text and colour.
                                    mWeight.setText(weight);
                                    mWeight.setTextColor(getResources().getColor(R.color.c1));
                                }
                                //尿量
                                if (!TextUtils.isEmpty(urine)){
                                    mUrine.setText(urine);
                                    mUrine.setTextColor(getResources().getColor(R.color.c1));
                                }
                                //心率
                                if (!TextUtils.isEmpty(heartRateValue)){

                                    mHeartRate.setText(heartRateValue);
                                    mHeartRate.setTextColor(getResources().getColor(R.color.c1));
                                }
                                //腰围
                                if (!TextUtils.isEmpty(waistSize)){

                                    mWaistSize.setText(waistSize);
                                    mWaistSize.setTextColor(getResources().getColor(R.color.c1));
                                }
                                //身体质量指数BMI=体重（千克）/身高（米）的平方
                                try {
                                    // BMI needs both height and weight. A parse failure in either
                                    // is caught below and leaves mBmi unchanged.
                                    if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)){
                                        double weightValue = Double.parseDouble(weight);
                                        // Height is divided by 100 to turn centimetres into
                                        // metres. Example: weight 70 and height 175 give 70 /
                                        // (1.75 × 1.75) = 22.857…, which the one-decimal format
                                        // shows as "22.9".
                                        double heightValue = Double.parseDouble(height)/100;
                                        DecimalFormat decimalFormat=new DecimalFormat("0.0");
                                        String bmi=decimalFormat.format(weightValue/(heightValue*heightValue)).toString();
                                        mBmi.setText(bmi);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                //腰臀比
                                try {
                                    // Waist-to-hip ratio with two decimals through String.format,
                                    // which uses the default locale. Example: waist 85 and hip 100
                                    // give "0.85"; 80 and 95 give "0.84".
                                    if (!TextUtils.isEmpty(waistSize) && !TextUtils.isEmpty(hipValue)){
                                        //保留两位小数
                                        String showText = String.format("%.2f", Double.valueOf(waistSize) / Double.valueOf(hipValue));
                                        mWaistHipProportion.setText(showText);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                //血压
                                try {
                                    // Both pressures must be present. Each is rounded to a whole
                                    // number by roundToInt and the pair is built from coloured
                                    // spans. Example: 120.5 and 79.4 show as "121/79", with the
                                    // numbers in one colour and the slash in another.
                                    if (!TextUtils.isEmpty(systolicValue) && !TextUtils.isEmpty(diastolicValue)){
                                        Double systolicValueStr= Double.valueOf(systolicValue);
                                        Double diastolicValueStr= Double.valueOf(diastolicValue);

                                        // Any NumberFormatException, from parsing or from
                                        // roundToInt, is caught below and leaves mBlood unchanged.
                                        String systolicValueText=""+roundToInt(systolicValueStr);
                                        String diastolicValueText=""+roundToInt(diastolicValueStr);
                                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                                        ssb.append(createColoredText(systolicValueText, getResources().getColor(R.color.c1)));
                                        ssb.append(createColoredText("/", getResources().getColor(R.color.c4)));
                                        ssb.append(createColoredText(diastolicValueText, getResources().getColor(R.color.c1)));
                                        mBlood.setText(ssb);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } else {
                        String msg = jsonObjectData.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    /**
     * 更新焦虑View
     *
     * @param anxietyValue
     */
    public void updateAnxietyView(int anxietyValue) {
        // Shows the score, sets up the empty block for the access mode and status, hides that
        // block only for a positive score, and picks a band label and icon.
        mAnxietyValue.setText(anxietyValue + "");
        // In look mode the empty block is disabled with its button hidden, and the status only
        // chooses between the processing and not-assessed texts. In edit mode status "1" also
        // disables the block, and other statuses re-enable it.
        if ("look".equals(accessType)) {
            mAnxietyEmptyBtnTv.setVisibility(View.GONE);
            mAnxietyEmptyLayout.setEnabled(false);
            mAnxietyEmptyBtnTv.setVisibility(View.GONE);
            //1 填写完成 0 未填写
            if ("1".equals(anxietyStatus)) {
                mAnxietyEmptyDesTv.setText("信息已收集，处理中...");
            } else {
                mAnxietyEmptyDesTv.setText("未评估");
            }
        } else {
            //1 填写完成 0 未填写
            if ("1".equals(anxietyStatus)) {
                mAnxietyEmptyDesTv.setText("信息已收集，处理中...");
                mAnxietyEmptyLayout.setEnabled(false);
                mAnxietyEmptyBtnTv.setVisibility(View.GONE);
            } else {
                mAnxietyEmptyDesTv.setText("未评估");
                mAnxietyEmptyLayout.setEnabled(true);
                mAnxietyEmptyBtnTv.setVisibility(View.VISIBLE);
            }
        }
        // A score of 0, which also results from an empty or unparseable value, leaves the empty
        // block as it was, so a patient without a score still sees the prompt.
        if (anxietyValue > 0) {
            mAnxietyEmptyLayout.setVisibility(View.GONE);
        }
        // Bands are below 50 normal, 50–59 mild, 60–69 moderate, and 70 or above severe. Example:
        // 55 shows 轻度焦虑 with the mild icon. The single & evaluates both comparisons and gives the
        // same result as && here.
        if (anxietyValue < 50) {
            mAnxietyDescription.setText("正常");
            mAnxietyDescriptionImg.setImageDrawable(getResources().getDrawable(R.drawable.white_smile_normal_icon));
        } else if ((anxietyValue >= 50) & (anxietyValue < 60)) {
            mAnxietyDescription.setText("轻度焦虑");
            mAnxietyDescriptionImg.setImageDrawable(getResources().getDrawable(R.drawable.white_smile_qingdu_icon));
        } else if ((anxietyValue >= 60) & (anxietyValue < 70)) {
            mAnxietyDescription.setText("中度焦虑");
            mAnxietyDescriptionImg.setImageDrawable(getResources().getDrawable(R.drawable.white_smile_zhongdu_icon));
        } else if (anxietyValue >= 70) {
            mAnxietyDescription.setText("重度焦虑");
            mAnxietyDescriptionImg.setImageDrawable(getResources().getDrawable(R.drawable.white_smile_seriou_icon));
        }
    }

    /**
     * 更新身心状态蛛网图View
     *
     * @param lifeStateChartBeanList
     */
    public void updateRadarChart(List<LifeStateChartBean> lifeStateChartBeanList) {
        // Turns each item into a radar entry and its name into a spoke label. The names go into
        // chartLabels, which the x-axis formatter set up in setupRadarChart reads by index.
        ArrayList<RadarEntry> entries = new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < lifeStateChartBeanList.size(); i++) {

            // An empty or unparseable value plots as 0. Values above 100 are cut to 100, so 150
            // becomes 100, while lower values, negatives included, are kept.
            Float itemMax = 0f;
            try {
                if (!TextUtils.isEmpty(lifeStateChartBeanList.get(i).getValue())) {
                    itemMax = Float.valueOf(lifeStateChartBeanList.get(i).getValue());
                    itemMax = itemMax > 100 ? 100 : itemMax;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Labels and entries are added in the same order, so label i names entry i.
            list.add(lifeStateChartBeanList.get(i).getName());
            entries.add(new RadarEntry(itemMax));
        }
        //图表中文LABEL
        chartLabels = list.toArray(new String[list.size()]);

        // A single filled data set drawn in blue; its empty label goes unseen because the legend
        // is disabled.
        RadarDataSet set1 = new RadarDataSet(entries, "");
        //蜘蛛线颜色选择 #2f79cc
        set1.setColor(Color.parseColor("#2F79cc"));
        //填充颜色 4da1ff
        set1.setFillColor(Color.parseColor("#4DA1FF"));
        set1.setDrawFilled(true);
        //填充的饱和度 180
        set1.setFillAlpha(180);
        //蜘蛛线宽度 0.5
        set1.setLineWidth(0.5f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();

        sets.add(set1);

        RadarData data = new RadarData(sets);
        //显示文字大小
        data.setValueTextSize(12f);
        //显示数字
        data.setDrawValues(true);
        data.setValueFormatter(new DecimalAxisFormatter("0", ""));
        List<Integer> v = new ArrayList<Integer>();
        v.add(Color.parseColor("#FF0000"));
        v.add(Color.parseColor("#8dc91f"));
        v.add(Color.parseColor("#ffab37"));
        // MPAndroidChart picks a value text colour by entry index modulo the list size, so with
        // three colours the fourth entry reuses the first.
        data.setValueTextColors(v);
        // setData replaces the previous data and invalidate redraws, so each update fully replaces
        // the last chart.
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * 更新抑郁View
     *
     * @param depressionValue
     */
    public void updateDepressionView(int depressionValue) {
        // Mirrors updateAnxietyView for the depression score and status, with the same bands and
        // the same rule that only a positive score hides the empty block.
        mDepressionValue.setText(depressionValue + "");
        if ("look".equals(accessType)) {
            mDepressionEmptyBtnTv.setVisibility(View.GONE);
            mDepressionEmptyLayout.setEnabled(false);
            mDepressionEmptyBtnTv.setVisibility(View.GONE);
            //1 填写完成 0 未填写
            if ("1".equals(depressionStatus)) {
                mDepressionEmptyDesTv.setText("信息已收集，处理中...");
            } else {
                mDepressionEmptyDesTv.setText("未评估");
            }
        } else {
            //1 填写完成 0 未填写
            if ("1".equals(depressionStatus)) {
                mDepressionEmptyDesTv.setText("信息已收集，处理中...");
                mDepressionEmptyLayout.setEnabled(false);
                mDepressionEmptyBtnTv.setVisibility(View.GONE);
            } else {
                mDepressionEmptyDesTv.setText("未评估");
                mDepressionEmptyLayout.setEnabled(true);
                mDepressionEmptyBtnTv.setVisibility(View.VISIBLE);
            }
        }
        if (depressionValue > 0) {
            mDepressionEmptyLayout.setVisibility(View.GONE);
        }
        // Example: 72 falls in the 70-or-above band and shows 重度抑郁 with the severe icon.
        if (depressionValue < 50) {
            mDepressionDescription.setText("正常");
            mDepressionDescriptionImg.setImageDrawable(getResources().getDrawable(R.drawable.white_smile_normal_icon));
        } else if ((depressionValue >= 50) & (depressionValue < 60)) {
            mDepressionDescription.setText("轻度抑郁");
            mDepressionDescriptionImg.setImageDrawable(getResources().getDrawable(R.drawable.white_smile_qingdu_icon));
        } else if ((depressionValue >= 60) & (depressionValue < 70)) {
            mDepressionDescription.setText("中度抑郁");
            mDepressionDescriptionImg.setImageDrawable(getResources().getDrawable(R.drawable.white_smile_zhongdu_icon));
        } else if (depressionValue >= 70) {
            mDepressionDescription.setText("重度抑郁");
            mDepressionDescriptionImg.setImageDrawable(getResources().getDrawable(R.drawable.white_smile_seriou_icon));
        }
    }

    /**
     * Returns the id read from the intent in initView; it is null before that or when the extra is
     * missing.
     */
    public String getMemberId() {
        return memberId;
    }

    //专科评估入口，当前无操作
    public void onAddRecord(String item) {
    }

    /**
     * 刷新患者基本信息
     *
     * @param event
     */
    public void onEventMainThread(RefreshHealthConclusionHomeHistoryDataEvent event) {
        // Family history comes from the basic-info response, so this event reloads all of basic
        // info; only the message "refresh" triggers it.
        if ("refresh".equals(event.getMsg())) {
            //加载患者基本信息
            loadHealthConclusion();
        }
    }

    /**
     * Reloads basic info so mCCITv and cciValue pick up the new CCI value; messages other than
     * "refresh" are ignored.
     */
    public void onEventMainThread(RefreshCCIValueEvent event) {
        if ("refresh".equals(event.getMsg())) {
            //加载患者基本信息
            loadHealthConclusion();
        }
    }
}
