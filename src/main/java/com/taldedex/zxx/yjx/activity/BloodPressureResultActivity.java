/*
 * Shows one blood pressure reading with a status label, colour and advice text, and lets a new
 * reading be saved. The activity works in one of two modes. In "look" mode the values come from a
 * serialized history bean, and the save controls are hidden. In every other mode the values come
 * from string extras, the time is taken as now, and leaving asks for confirmation. Saving runs
 * buildAnswerItems first and then saveBloodPressure, because answerItems starts empty.
 */
package com.taldedex.zxx.yjx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.BloodPressureHistoryItemBean;
import com.taldedex.zxx.utils.DateUtils2;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.eventbus.CloseBleActivityEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodPressureResultActivity extends BaseActivity {

    @BindView(R.id.blood_pressure_value_tv)
    TextView bloodValueTv;//血压值
    @BindView(R.id.blood_pressure_heart_value_tv)
    TextView heartRateValueTv;//心率值
    @BindView(R.id.blood_pressure_status_tv)
    TextView bloodStatusTv;//血压状态
    @BindView(R.id.blood_pressure_data_des_tv)
    TextView bloodDataDesTv;//血压状态描述
    @BindView(R.id.blood_pressure_time_tv)
    TextView bloodTimeTv;//血压时间
    @BindView(R.id.blood_pressure_source_tv)
    TextView bloodSourceTv;//血压设备
    @BindView(R.id.blood_pressure_bottom_layout)
    LinearLayout bloodPressureBottomLayout;//底部按钮区域
    @BindView(R.id.blood_pressure_heart_value_layout)
    LinearLayout heartRateLayout;

    /**
     * Readings are kept as strings. When systolic or diastolic is non-empty, it must be integer
     * text, because showBloodPressureStatus parses it with Integer.valueOf.
     */
    private String systolic,diastolic,heartRate, source;
    private String recordTime;
    private String type;
    /**
     * These are set only outside "look" mode, which is the only mode where the save button is
     * visible.
     */
    private String macAddress,serialNumber;
    /**
     * Starts as an empty array, so an upload sends nothing unless buildAnswerItems has just
     * refilled it.
     */
    private HashMap[] answerItems = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_result_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Only the exact value "look" selects view-only mode; null or any other value is treated
        // as a new, unsaved reading.
        type = getIntent().getStringExtra("type");
        showView(main_left_icon);
        main_title.setText("血压");
        // The top-left button behaves the same as onBackPressed: view-only mode exits at once, and
        // a new reading asks before it is discarded.
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("look".equals(type)) {
                    finish();
                } else {
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(
                            BloodPressureResultActivity.this, "血压未保存,确认退出吗?", "确定", "取消");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            finish();
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        // In view-only mode the right header action is disabled, up_info is hidden and the bottom
        // save/restart area is removed.
        if ("look".equals(type)) {
            main_right_layout.setEnabled(false);
            hideGone(up_info);
            bloodPressureBottomLayout.setVisibility(View.GONE);

            BloodPressureHistoryItemBean bloodBean = (BloodPressureHistoryItemBean) getIntent().getSerializableExtra("bean");
            // If no bean is passed, all values stay null. The heart rate row is then hidden, the
            // source falls back to the default below, and the status shows as normal.
            if (bloodBean != null) {
                systolic = bloodBean.getAnswer690();
                diastolic = bloodBean.getAnswer691();
                // Heart rate and source are turned into empty strings so the isEmpty checks below
                // treat a missing value and a blank value the same way.
                heartRate = bloodBean.getAnswer171()==null?"":bloodBean.getAnswer171();
                recordTime =bloodBean.getRecordTime();
                source =bloodBean.getSsTitle()==null?"":bloodBean.getSsTitle();
            }
        } else {
            // Any missing extra becomes an empty string. Only the source gets a non-empty default
            // here.
            macAddress = ((getIntent().getStringExtra("mac") == null ? "" : getIntent().getStringExtra("mac")));
            serialNumber = ((getIntent().getStringExtra("sn") == null ? "" : getIntent().getStringExtra("sn")));
            systolic = (getIntent().getStringExtra("heightBlood")==null)?"":getIntent().getStringExtra("heightBlood");
            diastolic = (getIntent().getStringExtra("lowBlood")==null)?"":getIntent().getStringExtra("lowBlood");
            heartRate =(getIntent().getStringExtra("heartRate") != null ? getIntent().getStringExtra("heartRate") : "");
            source = (getIntent().getStringExtra("source")==null?"爱奥乐":getIntent().getStringExtra("source"));
            // The same timestamp is shown on screen and later sent with the upload.
            recordTime= DateUtils2.nowDateTime();
        }

        // This also catches an empty source that reached this point through either path, for
        // example a bean whose title was null.
        if (TextUtils.isEmpty(source)) {
            source = "爱奥乐";
        }
        bloodSourceTv.setText("来源:" + source);
        // The heart rate row appears only when a value exists, so a reading without a pulse shows
        // just pressure.
        if (!TextUtils.isEmpty(heartRate)) {
            heartRateLayout.setVisibility(View.VISIBLE);
            heartRateValueTv.setText(heartRate);
        } else {
            heartRateLayout.setVisibility(View.GONE);
        }
        bloodTimeTv.setText("测量于:" + recordTime);
        showBloodPressureStatus();
        bloodValueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Shows the loading indicator until either callback dismisses it. Only a response whose status
     * field is "200" posts the "finish" event, which closes BloodSugarActivity, and then closes
     * this screen. Any other status or a network error leaves the screen open.
     */
    private void saveBloodPressure() {
        showLoading();
        ApiRequests.uploadBiolandBpm(macAddress,
                serialNumber, spt.getTempUserId(),recordTime, answerItems,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("BloodPreResultAct--", response.toString());
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // optString returns an empty string when "status" is missing, so the
                            // equals call below cannot hit null.
                            String status = jsonObject.optString("status");
                            if (status.equals("200")) {
                                EventBus.getDefault().post(new CloseBleActivityEvent("finish"));
                                showToast("保存成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                    }
                }
        );
    }

    /**
     * Builds three entries whose item ids 690, 691 and 171 match the bean getters used in
     * view-only mode. The heart rate entry is always included, even when its answer is empty.
     */
    private void buildAnswerItems() {
        List<HashMap> answerList = new ArrayList<HashMap>();
        HashMap heightenHashMap = new HashMap();
        heightenHashMap.put("itemId", "690");
        heightenHashMap.put("answer", systolic);
        heightenHashMap.put("itemTitle", "收缩压");
        answerList.add(heightenHashMap);

        HashMap lowHashMap = new HashMap();
        lowHashMap.put("itemId", "691");
        lowHashMap.put("answer", diastolic);
        lowHashMap.put("itemTitle", "舒张压");
        answerList.add(lowHashMap);

        HashMap hearRateHashMap = new HashMap();
        hearRateHashMap.put("itemId", "171");
        hearRateHashMap.put("answer", heartRate);
        hearRateHashMap.put("itemTitle", "心率");
        answerList.add(hearRateHashMap);
        // Because the array passed to toArray has the exact size, it is filled and returned
        // directly.
        answerItems = new HashMap[answerList.size()];
        answerItems = answerList.toArray(answerItems);
    }

    /**
     * The type starts at 0 and becomes 1 when systolic is under 90. If both values exist, the band
     * checks run in order, and a later match overwrites an earlier one, so the highest band
     * reached by either value wins. For 150/70, the mild band matches through systolic, giving 3.
     * For 120/105, the moderate band matches through diastolic, giving 4. For 85/95, type 1 is
     * replaced by 3.
     */
    private void showBloodPressureStatus() {
        //血压状态0:X  1:偏低血压  2: 正常血压 3：血压轻度偏高 4：血压中度偏高 5：血压重度偏高
        int bloodType = 0;//默认没值
        if (!TextUtils.isEmpty(systolic)) {
           if (Integer.valueOf(systolic) < 90) {//血压偏低
                bloodType = 1;
            }
        }
        if (!TextUtils.isEmpty(systolic) && !TextUtils.isEmpty(diastolic)) {
            bloodValueTv.setText(systolic + "/" + diastolic);

            Integer iS = Integer.valueOf(systolic), iD = Integer.valueOf(diastolic);

            // A pair that fits no band, such as 120/50, keeps type 0 and is shown as normal. The
            // same happens for 85/70 only if systolic is at least 90; otherwise it stays 1.
            if (iS >= 90 && iS < 140 && iD >= 60 && iD < 90) {//正常血压
                bloodType = 2;
            }
            if (iS >= 140 && iS < 160 || iD >= 90 && iD < 100) {//轻度
                bloodType = 3;
            }
            if (iS >= 160 && iS < 180 || iD >= 100 && iD < 110) {//中度
                bloodType = 4;
            }

            if (iS >= 180 || iD >= 110) {//重度
                bloodType = 5;
            }
        }

        if (bloodType == 1) {//偏低血压
            bloodStatusTv.setText("低血压");
            bloodStatusTv.setTextColor(Color.parseColor("#73ccf6"));
            bloodDataDesTv.setText("你的血压测量值低于正常，若无明显症状建议随时观察血压波动，注意体位变换。若感到不适请及时咨询医生。" +
                    "注意调节饮食。加强营养荤素兼吃，合理搭配膳食，保证摄入全面充足的营养物质，使体质从纤弱逐渐变得健壮，晚上睡觉将头部" +
                    "垫高，可减轻低血压症状。锻炼身体，增强体质。平时养成运动的习惯，培养开朗的个性，保证足够的睡眠、规律正常的生活。");
        } else if (bloodType == 2 || bloodType == 0) {//正常血压
            bloodStatusTv.setText("血压正常");
            bloodStatusTv.setTextColor(Color.parseColor("#41c457"));
            bloodDataDesTv.setText("你的血压基本正常，情况良好哦！建议观察一段时间，无其他情况继续保持良好的心态、合理的膳食、戒烟" +
                    "限酒、适度的运动。");
        } else if (bloodType == 3) {//轻度
            bloodStatusTv.setTextColor(Color.parseColor("#fcc56a"));
            bloodStatusTv.setText("血压轻度偏高");
            bloodDataDesTv.setText("你的血压值有些偏高，临界高血压标注，建议持续观察一段时间你的血压，是否有头晕、头疼等不适，" +
                    "如无不适建议你加强运动，控制体重，低盐饮食，戒烟限酒，保持愉悦心情！");
        } else if (bloodType == 4) {//中度
            bloodStatusTv.setTextColor(Color.parseColor("#ef7c69"));
            bloodStatusTv.setText("血压中度偏高");
            bloodDataDesTv.setText("你本次血压高于正常值，已经是一级高血压了，多多关注自己的血压吧，建议严格控制烟酒，" +
                    "饮食清淡，坚持运动，保持心态平和，有助于血压平稳。 ");
        } else if (bloodType == 5) {//重度
            bloodStatusTv.setTextColor(Color.parseColor("#d63c24"));
            bloodStatusTv.setText("血压重度偏高");
            bloodDataDesTv.setText("你的血压状况不太理想哦，已经到二级高血压，请注意控制饮食，清淡为主，多吃芹菜、洋葱等降压食物，" +
                    "并加强锻炼，定期测量血压，并结合自身症状选择就医。");
        }

    }

    /**
     * super is not called, so back navigation happens only through finish. Outside view-only mode
     * that requires confirming the dialog.
     */
    @Override
    public void onBackPressed() {
        if ("look".equals(type)) {
            finish();
        } else {
            final SimpleSelectDialog dialog = new SimpleSelectDialog(
                    BloodPressureResultActivity.this, "血压结果未保存,确认退出吗?", "确定", "取消");
            dialog.show();
            dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                @Override
                public void doCancel() {
                    dialog.dismiss();
                }

                @Override
                public void doConfirm() {
                    finish();
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * Save builds the answer items from the current fields and then uploads them. Restart closes
     * the screen without saving and without asking.
     */
    @OnClick({R.id.tv_save_pressure, R.id.tv_restart_pressure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save_pressure:
                buildAnswerItems();
                saveBloodPressure();
                break;
            case R.id.tv_restart_pressure:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
