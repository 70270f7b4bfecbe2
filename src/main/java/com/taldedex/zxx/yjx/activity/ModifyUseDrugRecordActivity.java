/*
 * Lets the user create or edit one medication-use record: "type" from the launching Intent picks
 * add or modify mode, and "memberId" and "id" supply the member and the record. In modify mode the
 * record is fetched from the server to fill the views, and the medicine name is locked. In add
 * mode a medicine comes back from the search screen through onActivityResult, or arrives as a
 * SelectDiseaseRecommendDrugEvent on EventBus; both fill the form and then call loadMedicineDetail
 * for server defaults. Usage and frequency options are fetched once and cached in fields, while
 * unit and medication-status options are built from local arrays. Date pickers and the end-date
 * delete icon recompute the day count, and the save button submits, posts refresh and message
 * events, then finishes.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.adapter.OptionAdapter;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.yjx.entity.OptionData;
import com.taldedex.zxx.yjx.entity.SelectDiseaseRecommendDrugEvent;
import com.taldedex.zxx.yjx.entity.SelectItemBean;
import com.taldedex.zxx.yjx.entity.UseDrugRecordBean;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;
import com.taldedex.zxx.yjx.eventbus.NowUseDrugRecordListRefreshEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshHealthUserDragEvent;
import com.taldedex.zxx.yjx.eventbus.SendUseDrugMsgEvent;
import com.taldedex.zxx.yjx.widget.GenericBottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyUseDrugRecordActivity extends BaseActivity {
    /**
     * Tag for the debug log that every server response in this class writes.
     */
    private String logTag = "ModifyUseDrugRecordActivity==";

    /**
     * These views are only filled in by ButterKnife.bind in onCreate, so they are null until that
     * call runs.
     */
    @BindView(R.id.add_modify_use_drug_medicine_name_arrow_img)
    ImageView mNameArrowImg;
    @BindView(R.id.add_modify_use_drug_medicine_name_tv)
    TextView mMedicineNameTv;
    @BindView(R.id.add_modify_use_drug_medicine_name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.add_modify_use_drug_dose_num_edt)
    EditText mDoseNumEdt;
    @BindView(R.id.add_modify_use_drug_dose_unit)
    TextView mDoseUnitTxt;
    @BindView(R.id.add_modify_use_drug_use_method_name_tv)
    TextView mUseMethodTv;
    @BindView(R.id.add_modify_use_drug_frequency)
    TextView mFrequencyTvt;
    @BindView(R.id.add_modify_use_drug_medication_tv)
    TextView mMedicationTv;
    @BindView(R.id.add_modify_use_drug_using_time_days_tv)
    TextView mUsingTimeDaysTv;
    @BindView(R.id.add_modify_use_drug_start_time_tv)
    TextView mStartTimeTv;
    @BindView(R.id.add_modify_use_drug_end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.add_modify_use_drug_end_time_del_img)
    ImageView mEndTimeDelImg;
    @BindView(R.id.drug_instructions_tv)
    TextView drugInstructionTv;


    /**
     * Turned into medicationOptions on the first tap of the medication-status row.
     */
    private String[] medicationStatusNames = new String[]{"规律", "不规律"};//用药情况
    /**
     * Fifteen units, turned into doseUnitOptions on the first tap of the unit field.
     */
    private String[] doseUnitNames = new String[]{"mg", "g", "ml", "ug", "片", "u", "支", "贴", "粒", "袋", "瓶", "盒", "喷", "吸", "揿"};//剂量单位

    /**
     * Null until a medicine is picked in add mode, or "" when a loaded record has no medicine id.
     * The add-mode save rejects null and the modify save rejects empty. Both submit paths pass it
     * to Integer.valueOf, so it must hold a decimal integer.
     */
    private String medicineId;//药品id
    /**
     * Starts empty and in modify mode is replaced by the "id" extra, which is null if that extra
     * is absent. It keys the modify request and is the id carried by SendUseDrugMsgEvent.
     */
    private String useDrugRecordId = "";//用药记录id

    /**
     * Cached after the first build so later taps reuse the same list.
     */
    private ArrayList<OptionData> medicationOptions;//用药情况选项
    /**
     * Stays null until loadUseMethodOptions gets a "200" response; from then on, taps open the
     * sheet without a request.
     */
    private ArrayList<OptionData> useMethodOptions;//用法
    private SelectItemBean useMethodItem;
    /**
     * Same caching rule as useMethodOptions, filled by loadFrequencyOptions.
     */
    private ArrayList<OptionData> frequencyOptions;//用药频率
    private SelectItemBean frequencyItem;
    /**
     * Built lazily from doseUnitNames in onClick.
     */
    private ArrayList<OptionData> doseUnitOptions;//剂量单位
    /**
     * Sent with the new-record save and the medicine-detail lookup, and passed on to the search
     * screen.
     */
    private String memberId;
    /**
     * "add" or "modify" chooses the title and the save path. Any other value leaves the title
     * unset and makes the save button do nothing.
     */
    private String actionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the bound ids exist, and binding must
        // happen before initView, which uses those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_modify_use_drug_record_layout);
        // main_right_layout acts as the save button; its click listener is attached in initView.
        main_right_layout.setEnabled(true);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive medicine picks; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        main_left_icon.setVisibility(View.VISIBLE);
        showView(up_info);
        // memberId is read for both modes; only modify mode also reads the record id.
        memberId = getIntent().getStringExtra("memberId");
        up_info.setText("保存");
        actionType = getIntent().getStringExtra("type");
        if ("add".equals(actionType)) {//新建用药记录
            main_title.setText("新建用药记录");


        } else if ("modify".equals(actionType)) {
            main_title.setText("用药记录详情");
            useDrugRecordId = getIntent().getStringExtra("id");
            // In modify mode the medicine can't be changed: the row is disabled, so its click
            // doesn't fire, and its arrow is hidden.
            mNameLayout.setEnabled(false);
            mNameArrowImg.setVisibility(View.INVISIBLE);

            if (useDrugRecordId != null) {
                // The instructions link text only appears once a medicine is known; add mode sets
                // it after a pick.
                drugInstructionTv.setText(Html.fromHtml("<u>药品说明书></u>"));
                loadUseDrugRecord(useDrugRecordId);
            }
        }
        // Keeps the dose numeric-looking: a lone "." becomes "0.", and decimals are capped at five
        // places.
        mDoseNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                } else {
                    // substring(0) returns the whole trimmed text, so this matches only when the
                    // entire field is "." — for example, the first character typed. It becomes
                    // "0." with the cursor at 2, after the dot. The setText re-enters this watcher
                    // with "0.", which no longer matches, so there is no loop.
                    String first = s.toString().trim().substring(0);
                    if (first.equals(".")) {
                        s = "0" + s;
                        mDoseNumEdt.setText(s);
                        mDoseNumEdt.setSelection(2);
                    }
                }

                // Receives the possibly prefixed text, so the length check also covers the added
                // "0".
                limitDecimalPlaces(s, 5);//小数点位数限制为5
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode checks the fields in this order, and the first empty one shows its
                // toast and stops the save. Dose, unit and end date are not required.
                if ("add".equals(actionType)) {//新建记录
                    if (medicineId == null) {
                        showToast("请选择药品名称");
                        return;
                    }
                    if (TextUtils.isEmpty(mUseMethodTv.getText().toString())) {
                        showToast("请选择用法");
                        return;
                    }
                    if (TextUtils.isEmpty(mFrequencyTvt.getText().toString())) {
                        showToast("请选择频率");
                        return;
                    }
                    if (TextUtils.isEmpty(mMedicationTv.getText().toString())) {
                        showToast("请选择用药情况");
                        return;
                    }
                    if (TextUtils.isEmpty(mStartTimeTv.getText().toString())) {
                        showToast("请选择开始时间！");
                        return;
                    }
                    submitNewRecord();
                } else if ("modify".equals(actionType)) {
                    // Modify mode skips these checks; submitModifiedRecord only requires a
                    // non-empty medicine id.
                    submitModifiedRecord();
                }

            }
        });
        // The delete icon follows the end-date text. This also fires for programmatic setText,
        // such as a loaded record or the delete button clearing the field.
        mEndTimeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty end date hides the icon so there is nothing to clear.
                if (TextUtils.isEmpty(s)) {
                    mEndTimeDelImg.setVisibility(View.GONE);
                } else {
                    mEndTimeDelImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 监听EditText输入，限制小数点后的位数
     *
     * @param s     输入内容
     * @param digit 小数点后允许的最大位数
     */
    public void limitDecimalPlaces(CharSequence s, int digit) {
        // Counts the characters after the first dot as length − 1 − indexOf("."). For "1.234567":
        // 8 − 1 − 1 = 6, which is more than 5, so the text is cut to subSequence(0, 1 + 5 + 1) =
        // "1.23456" and the cursor moves to the end. The resulting setText re-runs the watcher,
        // which now finds exactly 5 decimals and leaves the text unchanged.
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > digit) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + digit + 1);
                mDoseNumEdt.setText(s);
                mDoseNumEdt.setSelection(s.length());
            }
        }
    }

    /**
     * 提交修改的用药记录
     */
    private void submitModifiedRecord() {
        // An empty id covers records whose medicine id came back null and was stored as "".
        if (TextUtils.isEmpty(medicineId)) {
            showToast("请选择药品名称");
            return;
        }
        showLoading();
        // The medication-status text is sent as the record's type argument.
        String type = mMedicationTv.getText().toString();
        // medicineId must hold a decimal integer string here, because Integer.valueOf throws
        // NumberFormatException on anything else. In modify mode, the record is saved by its
        // record id and only the medicine id is checked first.
        ApiRequests.saveMedicineUsage(useDrugRecordId, Integer.valueOf(medicineId), mUseMethodTv.getText().toString(), mDoseNumEdt.getText().toString(), mDoseUnitTxt.getText().toString(), mFrequencyTvt.getText().toString(), type, mStartTimeTv.getText().toString(), mEndTimeTv.getText().toString(),mMedicineNameTv.getText().toString(),spt.getTempUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    // The response is re-parsed from its string form, and status is compared as
                    // the string "200".
                    JSONObject json = new JSONObject(response.toString());
                    String status = json.optString("status");
                    if (status.equals("200")) {
                        // The summary is read from the views before finish, while they still hold
                        // the saved values.
                        String sendMsgString = buildRecordSummary();
                        // The message event is posted only when a record id exists to attach it
                        // to.
                        if (!TextUtils.isEmpty(useDrugRecordId)){
                            EventBus.getDefault().post(new SendUseDrugMsgEvent("sendMsg",useDrugRecordId,mMedicineNameTv.getText().toString(),sendMsgString));
                        }
                        showToast("保存成功");
                        // Both list refresh events are posted before finish, so other screens
                        // update once this one closes.
                        EventBus.getDefault().post(new NowUseDrugRecordListRefreshEvent("refresh"));
                        EventBus.getDefault().post(new RefreshHealthUserDragEvent("refresh"));

                        finish();
                    } else {
                        // A non-200 status shows the server message and keeps the screen open so
                        // the user can edit and save again.
                        String msg = json.optString("msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures only hide the loading indicator again; no toast is shown and
                    // the screen stays.
                    dismissLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network errors hide the loading indicator without a message; the form is kept
                // for another attempt.
                dismissLoading();
            }
        });
    }

    /**
     * 加载用药记录详情
     *
     * @param id 用药记录id
     */
    private void loadUseDrugRecord(String id) {
        showLoading();
        // Integer.valueOf throws NumberFormatException unless the record id is a decimal integer
        // string.
        ApiRequests.getMedicineRecordInfo(Integer.valueOf(id), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String msg = json.optString("msg");
                    String status = json.optString("status");
                    if (status.equals("200")) {
                        JSONObject data = json.optJSONObject("data");
                        UseDrugRecordBean bean = JsonUtil.fromJson(data.toString(), UseDrugRecordBean.class);
                        if (bean != null) {
                            mMedicineNameTv.setText(bean.getMedicineName());
                            // A missing medicine id is stored as "", so a later save in modify
                            // mode stops with the pick-medicine toast.
                            medicineId = bean.getMedicineId() == null ? "" : bean.getMedicineId();
                            mDoseNumEdt.setText(bean.getSingleDose());
                            mMedicineNameTv.setText(bean.getMedicineName());
                            mUseMethodTv.setText(bean.getUseMethod());
                            mDoseUnitTxt.setText(bean.getUnit());
                            mStartTimeTv.setText(bean.getStartTime());
                            mEndTimeTv.setText(bean.getEndTime());
                            mFrequencyTvt.setText(bean.getFrequency());
                            mMedicationTv.setText(bean.getMedication());
                            // The day count is only derived when a start date exists; otherwise
                            // the days view keeps its layout text.
                            if (!TextUtils.isEmpty(bean.getStartTime())) {
                                try {
                                    int defaultDays = 0;
                                    // Following the branch comments, an end date of today or later
                                    // counts from start to today, while a past end date counts
                                    // from start to end.
                                    if (!TextUtils.isEmpty(bean.getEndTime())) {
                                        //开始时间和结束时间都选择了
                                        if (DateUtils.daysBetween(bean.getEndTime(), DateUtils.getTodayString()) >= 0) {
                                            //结束日期在今天或之后
                                            defaultDays = DateUtils.daysSinceDate(bean.getStartTime());
                                        } else {//状态为过期
                                            defaultDays = DateUtils.daysBetween(bean.getEndTime(), bean.getStartTime());
                                        }

                                    } else {
                                        //只选择了开始时间
                                        defaultDays = DateUtils.daysSinceDate(bean.getStartTime());
                                    }
                                    // One is added so the start day itself counts: if the helper
                                    // returns 3, the view shows 4.
                                    defaultDays = defaultDays + 1;
                                    mUsingTimeDaysTv.setText("" + defaultDays);
                                } catch (ParseException e) {
                                    // An unparsable date leaves the days view unchanged, but the
                                    // other fields are already filled.
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
            }
        });
    }

    /**
     * 选择开始日期
     *
     * @param date 当前的日期
     */
    private void pickStartDate(String date, final TextView view) {
        // The dialog opens on the field's current text. The picked date is written to the given
        // view, and the day count is recomputed from it.
        DateSelectDialog dialog = new DateSelectDialog(this, date, false);
        dialog.show();
        dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String startTime) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    long pickTime = format.parse(startTime).getTime();
                    long currentTime = format.parse(DateUtils.getTodayString()).getTime();
                    // A future start date is rejected with a toast; the return skips the dismiss,
                    // so the dialog stays open for another pick.
                    if (pickTime > currentTime) {//选择日期大于今天
                        showToast("选择开始日期应小于或等于今天日期");
                        return;
                    }
                    if (!TextUtils.isEmpty(startTime)) {
                        int useDays;
                        try {
                            // Counting from the start date to today is the default. It is replaced
                            // only when an end date exists and lies before today.
                            useDays = DateUtils.daysSinceDate(startTime);
                            if (!TextUtils.isEmpty((mEndTimeTv.getText().toString()))) {
                                if (DateUtils.daysBetween(mEndTimeTv.getText().toString(), DateUtils.getTodayString()) >= 0) {
                                    //结束日期在今天或之后
                                    useDays = DateUtils.daysSinceDate(startTime);
                                } else {//结束日期在今天之前
                                    useDays = DateUtils.daysBetween(mEndTimeTv.getText().toString(), startTime);
                                }
                            }
                            useDays = useDays + 1;//要加上当天
                            // A non-positive result leaves the previous day count in place.
                            if (useDays > 0) {
                                mUsingTimeDaysTv.setText("" + useDays);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                view.setText(startTime);
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择结束日期
     *
     * @param date 当前的日期
     */
    private void pickEndDate(String date, final TextView view) {
        // The same dialog flow as the start picker, except there is no future-date limit and the
        // end date is checked against the start date instead.
        DateSelectDialog dialog = new DateSelectDialog(this, date, false);
        dialog.show();
        dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String endTime) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    long pickTime = format.parse(endTime).getTime();
                    long currentTime = format.parse(DateUtils.getTodayString()).getTime();
                    // With no start date, the end date is just written and the day count is left
                    // as it is.
                    if (!TextUtils.isEmpty(mStartTimeTv.getText().toString()) && !TextUtils.isEmpty(endTime)) {
                        int days;
                        try {
                            // An end date earlier than the start is rejected with a toast; the
                            // return leaves the dialog open and the field unchanged.
                            if (DateUtils.daysBetween(endTime, mStartTimeTv.getText().toString()) < 0) {//结束日期早于开始日期
                                showToast("结束时间应大于或者等于开始时间");
                                return;
                            }
                            // The same rule as the loaded record: an end date today or later
                            // counts from start to today, an earlier end date counts from start to
                            // end, and one is added for the start day.
                            if (DateUtils.daysBetween(endTime, DateUtils.getTodayString()) >= 0) {//结束时间在今天或之后
                                days = DateUtils.daysSinceDate(mStartTimeTv.getText().toString());
                            } else {//结束时间在今天之前
                                days = DateUtils.daysBetween(endTime, mStartTimeTv.getText().toString());
                            }
                            days = days + 1;
                            mUsingTimeDaysTv.setText("" + days);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                view.setText(endTime);
                dialog.dismiss();
            }
        });
    }

    /**
     * 加载频率选项
     */
    private void loadFrequencyOptions() {
        // Fetches frequency options with argument "0" and caches them in frequencyOptions, so
        // later taps in onClick reuse the list instead of asking again.
        showLoading();
        ApiRequests.getHisDictFrequency("0", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // getString and getJSONArray throw JSONException when a key is missing; the
                    // catch only logs it, so no sheet or toast appears.
                    String success = json.getString("status");
                    if (success.equals("200")) {
                        JSONArray dataArray = json.getJSONArray("data");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // OptionData objects rather than untyped maps.
                        Type type = new TypeToken<ArrayList<OptionData>>() {
                        }.getType();
                        frequencyOptions = gson.fromJson(dataArray.toString(), type);
                        if (frequencyOptions != null) {
                            // The current frequency text is passed so the sheet can show the
                            // existing choice, and a tap writes the option name back.
                            new GenericBottomSheetDialog(ModifyUseDrugRecordActivity.this, frequencyOptions, mFrequencyTvt.getText().toString(), "选择频率", new OptionAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(OptionData optionData) {
                                    mFrequencyTvt.setText(optionData.getName());
                                }
                            }).show();
                        } else {
                            showToast("暂无数据");
                        }
                    } else {
                        String msg = json.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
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
                // Network failure shows the no-data toast and leaves frequencyOptions null, so the
                // next tap retries the request.
                showToast("暂无数据");
            }
        });

    }

    /**
     * 加载用法选项
     */
    private void loadUseMethodOptions() {
        showLoading();
        // Same request, cache and sheet flow as loadFrequencyOptions, this time for usage options.
        ApiRequests.getHisDictUsage("0", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String success = json.getString("status");
                    if (success.equals("200")) {
                        JSONArray dataArray = json.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<OptionData>>() {
                        }.getType();
                        useMethodOptions = gson.fromJson(dataArray.toString(), type);
                        if (useMethodOptions != null) {
                            String methodName = mUseMethodTv.getText().toString();
                            // Each option's select flag is set to match the usage currently shown,
                            // so exactly the matching names are marked. This happens only on the
                            // first load; cached taps rely on the text passed to the sheet.
                            for (OptionData data : useMethodOptions) {
                                if (data.getName().equals(methodName)) {
                                    data.setSelectFlag(true);
                                } else {
                                    data.setSelectFlag(false);
                                }
                            }
                            new GenericBottomSheetDialog(ModifyUseDrugRecordActivity.this, useMethodOptions, mUseMethodTv.getText().toString(), "选择用法", new OptionAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(OptionData optionData) {
                                    mUseMethodTv.setText(optionData.getName());
                                }
                            }).show();
                        } else {
                            showToast("暂无数据");
                        }
                    } else {
                        String msg = json.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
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
                showToast("暂无数据");
            }
        });
    }

    /**
     * 加载用药默认值详情
     *
     * @param id 药品id
     */
    private void loadMedicineDetail(String id) {
        // Fills only the fields the server returns non-empty, so values already copied from the
        // picked drug bean survive blanks. Callers set those bean values first, so the server
        // values win wherever both exist.
        ApiRequests.getMedicineInfoById(id,memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String msg = json.optString("msg");
                    String status = json.optString("status");
                    if (status.equals("200")) {
                        JSONObject data = json.optJSONObject("data");
                        // UseDrugRecordMedicineNameBean is the same type the search screen and
                        // event deliver, so the same default fields apply.
                        UseDrugRecordMedicineNameBean bean = JsonUtil.fromJson(data.toString(), UseDrugRecordMedicineNameBean.class);
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getSingleDose())) {
                                mDoseNumEdt.setText(bean.getSingleDose());
                            }
                            if (!TextUtils.isEmpty(bean.getMinPackUnit())) {
                                mDoseUnitTxt.setText(bean.getMinPackUnit());
                            }
                            if (!TextUtils.isEmpty(bean.getUseMethod())) {
                                mUseMethodTv.setText(bean.getUseMethod());
                            }
                            if (!TextUtils.isEmpty(bean.getFrequency())) {
                                mFrequencyTvt.setText(bean.getFrequency());
                            }
                            if (!TextUtils.isEmpty(bean.getMedication())) {
                                mMedicationTv.setText(bean.getMedication());
                            }
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissLoading();
            }
        });
    }

    /**
     * 提交新添加的用药记录
     */
    private void submitNewRecord() {//返回ID
        // The save listener has already rejected a null medicineId before calling this, and
        // Integer.valueOf still requires digits.
        showLoading();

        ApiRequests.saveMedicineRecord(memberId, Integer.valueOf(medicineId), mUseMethodTv.getText().toString(), mDoseNumEdt.getText().toString(),
                mDoseUnitTxt.getText().toString(), mFrequencyTvt.getText().toString(),
                mMedicationTv.getText().toString(), mStartTimeTv.getText().toString(), mEndTimeTv.getText().toString(),mMedicineNameTv.getText().toString(),spt.getTempUserId()
                , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(logTag, response.toString());
                        dismissLoading();
                        try {
                            JSONObject json = new JSONObject(response.toString());
                            String status = json.optString("status");
                            if (status.equals("200")) {
                                // getJSONObject and getString throw when data or its id is
                                // missing; that goes to the catch, so the screen stays open
                                // without a toast.
                                JSONObject data = json.getJSONObject("data");
                                // The new record's server id becomes the id of the message event,
                                // since add mode has no record id of its own.
                                String useDrugId = data.getString("id");
                                String sendMsgString = buildRecordSummary();
                                if (!TextUtils.isEmpty(useDrugId)){
                                    EventBus.getDefault().post(new SendUseDrugMsgEvent("sendMsg",useDrugId,mMedicineNameTv.getText().toString(),sendMsgString));
                                }
                                // The tracking event fires only for successful new records, not
                                // for edits.
                                EventTracker.getInstance().trackEvent("medication");
                                showToast("保存成功");
                                EventBus.getDefault().post(new NowUseDrugRecordListRefreshEvent("refresh"));
                                EventBus.getDefault().post(new RefreshHealthUserDragEvent("refresh"));
                                finish();
                            } else {
                                String msg = json.optString("msg");
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network errors only hide the loading indicator, so the filled form stays for
                // another try.
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, leaving every field unchanged.
        if (resultCode == RESULT_OK && data != null) {
            // Both extras are read up front for every request code; each case uses only the one it
            // needs.
            SelectItemBean selectItemBean = (SelectItemBean) data.getSerializableExtra("select");
            String str = data.getStringExtra("selected");
            LogUtil.logDebug(logTag, "selected=" + str);
            // onClick here starts the search screen with code 1 and the instructions screen with
            // code 0, which no case handles.
            switch (requestCode) {
                case 1://从搜索列表页面返回的
                    // Case 1 mirrors onEventMainThread: it copies bean defaults, using "" for
                    // nulls so old values are cleared, then asks the server for defaults.
                    UseDrugRecordMedicineNameBean drugBean = (UseDrugRecordMedicineNameBean) data.getSerializableExtra("drugBean");
                    if (drugBean != null) {
                        mMedicineNameTv.setText(drugBean.getName());
                        medicineId = drugBean.getId();
                        mDoseNumEdt.setText(drugBean.getSingleDose() == null ? "" : drugBean.getSingleDose());
                        mDoseUnitTxt.setText(drugBean.getMinPackUnit() == null ? "" : drugBean.getMinPackUnit());
                        mUseMethodTv.setText(drugBean.getUseMethod() == null ? "" : drugBean.getUseMethod());
                        mFrequencyTvt.setText(drugBean.getFrequency() == null ? "" : drugBean.getFrequency());
                        mMedicationTv.setText(drugBean.getMedication() == null ? "" : drugBean.getMedication());
                        drugInstructionTv.setText(Html.fromHtml("<u>药品说明书></u>"));
                        loadMedicineDetail(medicineId);
                    }
                    break;
                case 2://用法
                    if (selectItemBean != null) {
                        mUseMethodTv.setText(selectItemBean.getName());
                        useMethodItem = selectItemBean;
                    }
                    break;
                case 3://频率
                    mFrequencyTvt.setText(selectItemBean.getName());
                    frequencyItem = selectItemBean;
                    // A returned "立即" is shown as "1天" instead; the return exits just as break
                    // would, since nothing follows the switch.
                    if ("立即".equals(selectItemBean.getName())) {
                        mFrequencyTvt.setText("1天");
                        return;
                    }
                    break;
                case 4://用药情况
                    // Codes 4 and 5 use the plain "selected" string, and a null string leaves the
                    // field as it was.
                    if (str != null)
                        mMedicationTv.setText(str);
                    break;
                case 5://剂量单位
                    if (str != null)
                        mDoseUnitTxt.setText(str);
                    break;

            }
        }
    }

    @OnClick({R.id.add_modify_use_drug_medicine_name_layout, R.id.add_modify_use_drug_dose_unit
            , R.id.add_modify_use_drug_use_method_layout, R.id.add_modify_use_drug_frequency_layout
            , R.id.add_modify_use_drug_medication_layout, R.id.add_modify_use_drug_start_time_layout,
            R.id.add_modify_use_drug_end_time_layout, R.id.add_modify_use_drug_end_time_del_img,
            R.id.drug_instructions_tv
    })
    public void onClick(View v) {
        // Only the medicine-name and instructions cases build an Intent and fall through to the
        // start call below; every other case returns on its own. flag becomes the request code, so
        // the search screen returns with 1 and the instructions screen with 0.
        Intent intent = null;
        int flag = 0;
        switch (v.getId()) {
            case R.id.add_modify_use_drug_medicine_name_layout://选择名称
                intent = new Intent(ModifyUseDrugRecordActivity.this, AddSingleSearchUseDrugActivity.class);
                intent.putExtra("memberId", memberId);
                flag = 1;
                break;
            case R.id.add_modify_use_drug_dose_unit://剂量单位
                // Both branches open the same unit sheet; the first tap also builds
                // doseUnitOptions from doseUnitNames.
                if (doseUnitOptions != null) {
                    GenericBottomSheetDialog dialog = new GenericBottomSheetDialog(ModifyUseDrugRecordActivity.this, doseUnitOptions, mDoseUnitTxt.getText().toString(), "选择单位", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mDoseUnitTxt.setText(optionData.getName());
                        }
                    });
                    dialog.show();
                    // The listener is attached after show but still runs on dismissal, so the
                    // arrow flips back down when the sheet closes.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_black_icon1);
                            mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    drawable, null);
                        }
                    });
                    // The up arrow marks the sheet as open until the dismiss listener resets it.
                    Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_black_icon1);
                    mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            drawable, null);
                    return;
                } else {
                    doseUnitOptions = new ArrayList<>();
                    for (String name : doseUnitNames) {
                        OptionData data = new OptionData();
                        data.setName(name);
                        doseUnitOptions.add(data);
                    }
                    GenericBottomSheetDialog dialog = new GenericBottomSheetDialog(ModifyUseDrugRecordActivity.this, doseUnitOptions, mDoseUnitTxt.getText().toString(), "选择单位", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mDoseUnitTxt.setText(optionData.getName());
                        }
                    });
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_black_icon1);
                            mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    drawable, null);
                        }
                    });
                    Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_black_icon1);
                    mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            drawable, null);
                    return;
                }
            case R.id.add_modify_use_drug_use_method_layout://选择用法
                if (useMethodOptions != null) {
                    new GenericBottomSheetDialog(ModifyUseDrugRecordActivity.this, useMethodOptions, mUseMethodTv.getText().toString(), "选择用法", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mUseMethodTv.setText(optionData.getName());
                        }
                    }).show();
                    return;
                } else {
                    // With nothing cached yet, the sheet is opened by the load callback once the
                    // options arrive.
                    loadUseMethodOptions();
                    return;
                }
            case R.id.add_modify_use_drug_start_time_layout://选择开始日期
                pickStartDate(mStartTimeTv.getText().toString(), mStartTimeTv);

                return;
            case R.id.add_modify_use_drug_end_time_layout://选择结束日期
                pickEndDate(mEndTimeTv.getText().toString(), mEndTimeTv);
                return;
            case R.id.add_modify_use_drug_end_time_del_img://删除结束日期
                // Clearing the end date recomputes the count from start to today plus one, or
                // empties it when there is no start date.
                String startTime = mStartTimeTv.getText().toString();
                mEndTimeTv.setText("");
                if (!TextUtils.isEmpty(startTime)) {
                    try {
                        int days = DateUtils.daysSinceDate(startTime);
                        days = days + 1;
                        // A non-positive count leaves the previous value shown.
                        if (days > 0)
                            mUsingTimeDaysTv.setText("" + days);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {

                    mUsingTimeDaysTv.setText("");
                }
                return;
            case R.id.add_modify_use_drug_medication_layout: //用药情况
                // Medication options never need a request; the first tap builds the two local
                // choices and caches them.
                if (medicationOptions != null) {
                    new GenericBottomSheetDialog(ModifyUseDrugRecordActivity.this, medicationOptions, mMedicationTv.getText().toString(), "选择用药情况", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mMedicationTv.setText(optionData.getName());
                        }
                    }).show();
                    return;
                } else {
                    medicationOptions = new ArrayList<>();
                    for (String name : medicationStatusNames) {
                        OptionData data = new OptionData();
                        data.setName(name);
                        medicationOptions.add(data);
                    }
                    new GenericBottomSheetDialog(ModifyUseDrugRecordActivity.this, medicationOptions, mMedicationTv.getText().toString(), "选择用药情况", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mMedicationTv.setText(optionData.getName());
                        }
                    }).show();
                    return;

                }
            case R.id.add_modify_use_drug_frequency_layout://选择用药频率
                if (frequencyOptions != null) {
                    new GenericBottomSheetDialog(ModifyUseDrugRecordActivity.this, frequencyOptions, mFrequencyTvt.getText().toString(), "选择频率", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mFrequencyTvt.setText(optionData.getName());
                        }
                    }).show();
                    return;
                } else {
                    loadFrequencyOptions();
                    return;
                }
            case R.id.drug_instructions_tv:
                intent = new Intent(ModifyUseDrugRecordActivity.this, DrugInstructionInfoActivity.class);
                // In add mode this may be null before a medicine is picked; the extra is passed on
                // as it is.
                intent.putExtra("medicineId", medicineId);
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, flag);
        }
    }

    //列表item点击
    public void onEventMainThread(SelectDiseaseRecommendDrugEvent event) {
        if ("select".equals(event.getMsg())) {
            UseDrugRecordMedicineNameBean drugBean = event.getBean();
            if (drugBean != null) {
                mMedicineNameTv.setText(drugBean.getName());
                medicineId = drugBean.getId();
                mDoseNumEdt.setText(drugBean.getSingleDose() == null ? "" : drugBean.getSingleDose());
                mDoseUnitTxt.setText(drugBean.getMinPackUnit() == null ? "" : drugBean.getMinPackUnit());
                mUseMethodTv.setText(drugBean.getUseMethod() == null ? "" : drugBean.getUseMethod());
                mFrequencyTvt.setText(drugBean.getFrequency() == null ? "" : drugBean.getFrequency());
                mMedicationTv.setText(drugBean.getMedication() == null ? "" : drugBean.getMedication());
                drugInstructionTv.setText(Html.fromHtml("<u>药品说明书></u>"));
                loadMedicineDetail(medicineId);
            }

        }
    }
    public String buildRecordSummary(){
        // The first line joins frequency, dose with unit, and usage, separated by four spaces; for
        // example, "每日一次", "1", "片" and "口服" give "每日一次    一次1片    口服".
        String mUseTimeTvString = mFrequencyTvt.getText().toString() + "    一次" +mDoseNumEdt.getText().toString()+mDoseUnitTxt.getText().toString()+ "    " + mUseMethodTv.getText().toString();
        String startTime = "开始时间：" + mStartTimeTv.getText().toString();
        // The end-date line stays empty unless an end date is set, and that choice decides which
        // layout is returned.
        String endString = "";
        if (!TextUtils.isEmpty(mEndTimeTv.getText().toString())) {
            endString = "结束时间：" + mEndTimeTv.getText().toString();
        }
        String medication = "用药情况：" + mMedicationTv.getText().toString();
        String usingTimeDays = "";
        // The days line is included only when the days view has text.
        if (!TextUtils.isEmpty(mUsingTimeDaysTv.getText().toString())) {
            usingTimeDays = "用药天数：" + mUsingTimeDaysTv.getText().toString() + "天";
        }
        String sendMsg ="";
        // With an end date the result has five lines: usage, start, end, medication status and day
        // count, where the last may be blank. Without one it has three lines, and the day count is
        // left out.
        if (!TextUtils.isEmpty(endString)){
             sendMsg = mUseTimeTvString +"\n"+ startTime +"\n"+ endString+"\n"+medication+"\n"+usingTimeDays;
        }else if (TextUtils.isEmpty(endString)){
           sendMsg = mUseTimeTvString +"\n"+ startTime +"\n"+medication;
        }
        return sendMsg;
    }
}
