/*
 * Shows one blood pressure record, made of a systolic value (item 690) and a diastolic value (item
 * 691), in one of two modes chosen by the intent's "flag" extra. With "update", initView loads a
 * serialized record bean, fills and locks the fields, and shows delete and save buttons that
 * onClick handles. Otherwise the screen adds a new record: the time defaults to now and saving
 * starts from the title bar. validateInput must succeed before saveRecord or updateRecord, because
 * it fills the items array and the summary they send. On success each request posts refresh events
 * and closes the screen.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.entity.BloodHistoryRecordItemBean;
import com.taldedex.zxx.yjx.entity.RefreshBasePhysiologicalInfoEvent;
import com.taldedex.zxx.yjx.entity.RefreshBloodRecordListEvent;
import com.taldedex.zxx.yjx.eventbus.SendBloodMsgEvent;
import com.taldedex.zxx.yjx.view.LastInputEditText;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血压详情
 */
public class UpdateBaseBodyInfoBloodPressureActivity extends BaseActivity {

    /**
     * Systolic input; its text, with any "mmHg" removed, becomes item 690's answer.
     */
    @BindView(R.id.base_body_info_shou_ruo_tv)
    LastInputEditText shouRuoTv;
    /**
     * Diastolic input, sent as item 691's answer.
     */
    @BindView(R.id.base_body_info_shu_zhang_tv)
    LastInputEditText ShuZhangTv;
    @BindView(R.id.base_body_info_shu_time_tv)
    TextView timeTV;
    @BindView(R.id.base_body_info_shu_time_layout)
    LinearLayout timeLayout;  //添加 点击 日期items
    @BindView(R.id.base_body_info_blood_pressure_time_layout)
    RelativeLayout timeArrowLayout;  //在编辑情况下 点击无反应

    @BindView(R.id.blood_modify_edit_layout)
    LinearLayout editLayout;   //修改编辑的情况下 展现 删除和保存按钮


    private String tag = "UpdateBaseBodyInfoBloodPressureActivity==";

    private String flag;//是update还是save操作

    /**
     * Server ids of the two values, taken from the bean in update mode. They go into update items
     * and form the delete list, and they stay null in add mode.
     */
    private String id690;
    private String id691;
    private String memberId;
    /**
     * Item codes from the bean, used only in the delete tracking event.
     */
    private String itemCode690;
    private String itemCode691;
    /**
     * Test number of an existing record, set only in update mode and sent with the delete request.
     */
    private String testNo;
    /**
     * Request payload built by validateInput; it stays empty until the first successful
     * validation.
     */
    private HashMap[] items = {};
    private String[] recordIds = {};
    /**
     * Display text built by validateInput and sent in the message event after a save.
     */
    private String recordSummary = "";


    /**
     * 数据有效性验证
     */
    private boolean validateInput() {
        // Any "mmHg" unit text is stripped before the emptiness check, so a field holding only the
        // unit counts as empty.
        String shouRuo = shouRuoTv.getText().toString().replace("mmHg", "").trim();
        String shuzhang = ShuZhangTv.getText().toString().replace("mmHg", "").trim();

        if (TextUtils.isEmpty(shouRuo)) {
            showToast("收缩压不能为空");
            return false;
        }
        if (TextUtils.isEmpty(shuzhang)) {
            showToast("舒张压不能为空");

            return false;
        }
        Double shou = Double.valueOf(shouRuo);
        Double shu = Double.valueOf(shuzhang);

        // Only a diastolic value strictly above the systolic one is rejected: 120/80 and 100/100
        // pass, and 80/120 fails.
        if (shu > shou) {
            showToast("收缩压应大于舒张压");
            return false;
        }

        //填写items
        List<HashMap> itemList = new ArrayList<>();
        HashMap item690 = new HashMap();
        item690.put("itemId", "690");
        item690.put("answer", shouRuo);
        item690.put("itemTitle", "收缩压");
        // Only in update mode does each item carry its existing record id, so update requests send
        // ids and add requests do not.
        if ("update".equals(flag)) {
            item690.put("id", id690);
        }
        itemList.add(item690);

        HashMap item691 = new HashMap();
        item691.put("itemId", "691");
        item691.put("answer", shuzhang);
        item691.put("itemTitle", "舒张压");
        if ("update".equals(flag)) {
            item691.put("id", id691);
        }
        itemList.add(item691);

        items = itemList.toArray(new HashMap[itemList.size()]);

        // For inputs 120 and 80 this gives "120/80mmHg".
        recordSummary = shouRuo + "/" + shuzhang + "mmHg";
        return true;
    }

    private void initView() {
        memberId = getIntent().getStringExtra("memberId");
        flag = getIntent().getStringExtra("flag");
        // The bean is read only in update mode; if it is missing there, the fields stay empty and
        // the ids stay null.
        BloodHistoryRecordItemBean bean = (BloodHistoryRecordItemBean) getIntent().getSerializableExtra("bean");

        if ("update".equals(flag)) { //进行编辑操作时
            showView(main_left_icon);
            setTopTitle("血压详情");
            editLayout.setVisibility(View.VISIBLE);//显示删除和修改按钮


            if (bean != null) {
                testNo = bean.getTestNo();
                itemCode690 = bean.getItem690();
                itemCode691 = bean.getItem691();


                id690 = bean.getId690();
                id691 = bean.getId691();

                String itemAnswer690 = bean.getAnswer690();
                String itemAnswer691 = bean.getAnswer691();

                // Stored answers may be decimal; a stored "119.5" shows as 120 through roundToInt.
                if (!TextUtils.isEmpty(itemAnswer690)) {
                    Double v = Double.valueOf(itemAnswer690);//四舍五入，转换为整数
                    shouRuoTv.setText(roundToInt(v) + "");
                }
                if (!TextUtils.isEmpty(itemAnswer691)) {
                    Double v = Double.valueOf(itemAnswer691);//四舍五入，转换为整数
                    ShuZhangTv.setText(roundToInt(v) + "");
                }

                // In update mode both values and the time are locked and the time arrow is hidden,
                // so nothing on screen can be edited here.
                shouRuoTv.setEnabled(false);
                ShuZhangTv.setEnabled(false);

                timeTV.setText(bean.getRecordTime());
                timeLayout.setEnabled(false);
                timeArrowLayout.setVisibility(View.GONE);
            }
        } else {

            // In add mode the time starts at the current minute, and save runs validateInput,
            // whose items carry no ids, before saveRecord.
            timeTV.setText(DateUtils.getNowDateMinute());
            showView(main_left_icon, up_info);
            up_info.setText("保存");
            setTopTitle("新增");

            main_right_layout.setEnabled(true);
            main_right_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validateInput()) {
                        saveRecord();
                    }
                }
            });

        }
    }


    /**
     * Sends the items built by validateInput with the shown time and the label "血压". Success is
     * recognized only by the string status "200": the method then reads data.testNo, logs a
     * tracking event, posts the list and summary refresh events plus a message event carrying
     * testNo and recordSummary, and closes. Any other status shows the server's msg, a network
     * error shows the no-network text, and the loading indicator is dismissed in every path.
     */
    private void saveRecord() {
        showLoading();
        ApiRequests.addBloodRecord(memberId, timeTV.getText().toString(), "血压",
                items, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        LogUtil.logDebug(tag, response.toString());
                        try {
                            JSONObject object = new JSONObject(response.toString());
                            if (object.optString("status").equals("200")) {

                                // getString throws if data or testNo is absent; control then lands
                                // in the catch below and the screen stays open.
                                String testNo = object.getJSONObject("data").getString("testNo");

                                Map<String, String> map = new HashMap<>();
                                map.put("itemName", "血压");
                                // The ids and values are joined with "/" to match the pair, so the
                                // values give itemValue "120/80".
                                map.put("itemId", "690" + "/" + "691");

                                map.put("itemValue", shouRuoTv.getText().toString() + "/" + ShuZhangTv.getText().toString());
                                EventTracker.getInstance().trackEvent("physiological", map);


                                EventBus.getDefault().post(new RefreshBloodRecordListEvent("refresh"));//刷新记录列表
                                EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));//刷新基础体征页面
                                EventBus.getDefault().post(new SendBloodMsgEvent("sendMsg", testNo, "血压", recordSummary, "1"));//发送消息

                                finish();
                            } else {
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged, so the user sees no message and the
                            // screen stays open.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        showToast(getResources().getString(R.string.no_network));
                    }
                });
    }

    /**
     * Deletes both values of the record in one request, using their two ids plus testNo, after the
     * user confirms in onClick. On success it tracks the removed codes, ids and shown values,
     * posts both refresh events and closes the screen; failures are handled as in saveRecord.
     */
    private void deleteRecord() {
        List<String> deleteIdList = new ArrayList<>();
        deleteIdList.add(id690);
        deleteIdList.add(id691);
        // recordIds is replaced with exactly these two ids, systolic first and diastolic second.
        recordIds = deleteIdList.toArray(new String[deleteIdList.size()]);

        showLoading();
        ApiRequests.deleteBloodRecords(recordIds, testNo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(tag, response.toString());


                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.optString("status").equals("200")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("itemName", "血压");
                        map.put("itemId", itemCode690 + "/" + itemCode691);
                        map.put("recordId", id690 + "/" + id691);
                        map.put("itemValue", shouRuoTv.getText().toString() + "/" + ShuZhangTv.getText().toString());
                        EventTracker.getInstance().trackEvent("physiologicalDelete", map);


                        EventBus.getDefault().post(new RefreshBloodRecordListEvent("refresh"));//刷新记录列表
                        EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));//刷新基础体征页面

                        finish();
                    } else {
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }



    /**
     * java 数字四舍五入取整
     */
    public static int roundToInt(double number) {

        // new BigDecimal(double) keeps the exact binary value, and HALF_UP rounds ties away from
        // zero: 119.5 gives 120, 119.49 gives 119, and -0.5 gives -1. Scale 0 leaves no decimal
        // point in the text, so Integer.parseInt can read it; a value outside the int range makes
        // parseInt throw.
        BigDecimal bigDecimal = new BigDecimal(number);
        String string = bigDecimal.setScale(0, bigDecimal.ROUND_HALF_UP)
                .toString();

        return Integer.parseInt(string);
    }


    /**
     * 选择时间
     */
    private void showTimePicker() {

        String block = timeTV.getText().toString();
        // The dialog opens on the time that is currently shown.
        DateSelectDialog dateSelectDialog = new DateSelectDialog(UpdateBaseBodyInfoBloodPressureActivity.this, block, Boolean.TRUE);
        dateSelectDialog.show();
        dateSelectDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String currentTime) {
                try {
                    // Parsing and then formatting again puts the picked text into the yyyy-MM-dd
                    // HH:mm pattern that timeTV uses.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = sdf.parse(currentTime);
                    String format = sdf.format(date);

                    // The current time is cut to the minute by the same pattern. Picking the
                    // current minute is therefore allowed, and only a later minute is refused,
                    // which leaves the dialog open for another pick.
                    Date date1 = sdf.parse(DateUtils.getNowDateMinute());
                    if (date.getTime() > date1.getTime()) {
                        Toast.makeText(UpdateBaseBodyInfoBloodPressureActivity.this, "选择的时间应小于等于当前时间！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    LogUtil.logDebug(tag, "currentTime==" + currentTime);
                    dateSelectDialog.dismiss();
                    timeTV.setText(format);

                } catch (ParseException e) {
                    e.printStackTrace();
                    // Unparseable text closes the dialog without changing the shown time.
                    dateSelectDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the items from validateInput, which in update mode carry id690 and id691, with the
     * shown time. On status "200" it posts both refresh events and closes, with no tracking or
     * message event; other outcomes are handled as in saveRecord.
     */
    private void updateRecord() {

        List<String> deleteIdList = new ArrayList<>();
        deleteIdList.add(id690);
        deleteIdList.add(id691);
        recordIds = deleteIdList.toArray(new String[deleteIdList.size()]);

        showLoading();

        ApiRequests.updateBloodRecord(memberId, timeTV.getText().toString(), items, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(tag, response.toString());

                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.optString("status").equals("200")) {
                        EventBus.getDefault().post(new RefreshBloodRecordListEvent("refresh"));//刷新记录列表
                        EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));//刷新基础体征页面
                        finish();
                    } else {
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Handles the update-mode save and delete buttons and the time row. The time row is disabled
     * in update mode, so the picker opens only in add mode.
     */
    @OnClick({R.id.blood_modify_save_btn, R.id.blood_modify_del_btn, R.id.base_body_info_shu_time_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blood_modify_save_btn://更新
                if (validateInput()) {
                    updateRecord();
                }
                break;
            case R.id.blood_modify_del_btn:    //删除
                // Delete goes through a confirm dialog: only 确定 runs deleteRecord, and the dialog
                // closes either way.
                SimpleSelectDialog simpleSelectDialog = new SimpleSelectDialog(UpdateBaseBodyInfoBloodPressureActivity.this,
                        "确认删除吗?", "确定", "取消");
                simpleSelectDialog.show();

                simpleSelectDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        simpleSelectDialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        deleteRecord();

                        simpleSelectDialog.dismiss();
                    }
                });
                break;
            case R.id.base_body_info_shu_time_layout://选择日期
                showTimePicker();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_body_info_blood_pressure_layout);

        // Views must be bound before initView, which fills and locks them.
        ButterKnife.bind(this);
        initView();

    }


}
