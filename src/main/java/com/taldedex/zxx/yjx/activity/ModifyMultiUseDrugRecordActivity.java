/*
 * Shows a form for editing one drug-use entry and hands the edited entry back over the default
 * EventBus instead of calling the server. initView() reads the entry from the launching Intent,
 * fills the widgets through populateFields(), and sets up the confirm button and the input
 * watchers. Use method and frequency options are fetched on first tap and kept in fields for
 * reuse. The medication-status and dose-unit options are built locally from string arrays. The
 * date pickers and the end-date delete button recompute the "days in use" count whenever either
 * date changes.
 */
package com.taldedex.zxx.yjx.activity;

import android.app.Dialog;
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
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.yjx.entity.OptionData;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;
import com.taldedex.zxx.yjx.eventbus.ModifyMultiUseDrugItemEvent;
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

public class ModifyMultiUseDrugRecordActivity extends BaseActivity {

    @BindView(R.id.add_modify_use_drug_medicine_name_layout)
    LinearLayout mNameLayout;

    @BindView(R.id.add_modify_use_drug_use_medicine_name_arrow_img)
    ImageView mNameArrowImg;

    @BindView(R.id.add_modify_use_drug_medicine_name_tv)
    TextView mMedicineNameTv;

    @BindView(R.id.add_modify_use_drug_dose_num_edt)
    EditText mDoseNumEdt;

    @BindView(R.id.add_modify_use_drug_use_method_name_tv)
    TextView mUseMethodTv;

    @BindView(R.id.drug_instructions_tv)
    TextView drugInstructionTv;

    @BindView(R.id.add_modify_use_drug_start_time_tv)
    TextView mStartTimeTv;

    @BindView(R.id.add_modify_use_drug_end_time_tv)
    TextView mEndTimeTv;

    @BindView(R.id.add_modify_use_drug_using_time_days_tv)
    TextView mUsingTimeDaysTv;

    @BindView(R.id.add_modify_use_drug_end_time_del_img)
    ImageView mEndTimeDelImg;

    @BindView(R.id.add_modify_use_drug_medication_tv)
    TextView mMedicationTv;

    @BindView(R.id.add_modify_use_drug_frequency)
    TextView mFrequencyTvt;

    //单次用量单位
    @BindView(R.id.add_modify_use_drug_dose_unit)
    TextView mDoseUnitTxt;

    /**
     * Stays null unless a bean arrives in the Intent; populateFields turns a null bean id into "",
     * so only a missing bean makes the confirm check fail.
     */
    private String medicineId;

    /**
     * Option lists are cached after their first load or build; a non-null value makes onClick
     * reuse the list instead of fetching or building it again.
     */
    private ArrayList<OptionData> useMethodOptions;
    private ArrayList<OptionData> frequencyOptions;
    private ArrayList<OptionData> doseUnitOptions;
    private ArrayList<OptionData> medicationOptions;

    /**
     * Source names for medicationOptions, turned into OptionData items on the first tap of the
     * medication row.
     */
    private String[] medicationStatusNames = {"规律","不规律"};
    /**
     * Source names for doseUnitOptions, built the same lazy way on the first tap of the unit
     * field.
     */
    private String[] doseUnits = {"mg","g","ml","ug","片","u","支","贴","粒","袋","瓶","盒","喷","吸","揿"};

    private String memberId;

    private String targetId;

    /**
     * Tag passed to LogUtil.logDebug when logging the raw dictionary responses.
     */
    private String logTag = "ModifyMultiUseDrugRecordActivity==";

    private boolean isFirst = true;

    /**
     * The right title-bar layout is enabled before binding; its click listener is attached later
     * in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_modify_use_drug_record_layout);
        main_right_layout.setEnabled(true);
        ButterKnife.bind(this);
        // Any exception during setup is only printed, so the screen can stay open with the form
        // partly filled and listeners missing.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "memberId", "targetId" and "bean" extras and fills the form. It then attaches the
     * confirm handler, the dose watchers and the end-date watcher, in that order.
     */
    private void initView(){
        main_left_icon.setVisibility(View.VISIBLE);
        showView(up_info);
        memberId = getIntent().getStringExtra("memberId");
        targetId = getIntent().getStringExtra("targetId");
        UseDrugRecordMedicineNameBean bean = (UseDrugRecordMedicineNameBean)getIntent().getSerializableExtra("bean");
        up_info.setText("确定");
        main_title.setText("修改用药记录详情");
        // The medicine cannot be changed here: the name row is disabled and its arrow hidden, so
        // medicineId only ever comes from the passed bean.
        mNameLayout.setEnabled(false);
        mNameArrowImg.setVisibility(View.INVISIBLE);
        // With no bean the form stays blank and medicineId stays null, so confirm always stops at
        // the first check.
        if(bean != null){
            drugInstructionTv.setText(Html.fromHtml("<u>药品说明书></u>"));
            populateFields(bean);
        }

        // Checks the required fields in order and stops at the first empty one with a toast. The
        // end time is optional, and an empty end time is passed on as "".
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(medicineId == null){
                    showToast("请选择药品名称");
                    return;
                }
                if(TextUtils.isEmpty(mUseMethodTv.getText().toString())){
                    showToast("请选择用法");
                    return;
                }
                if(TextUtils.isEmpty(mDoseNumEdt.getText().toString().trim())){
                    showToast("请输入单次用量");
                    return;
                }
                if(TextUtils.isEmpty(mFrequencyTvt.getText().toString())){
                    showToast("请选择频率");
                    return;
                }

                if(TextUtils.isEmpty(mMedicationTv.getText().toString())){
                    showToast("请选择用药情况");
                    return;
                }
                if (TextUtils.isEmpty(mStartTimeTv.getText().toString())) {
                    showToast("请选择开始时间！");
                    return;
                }
                if(TextUtils.isEmpty(mDoseNumEdt.getText().toString().trim())){
                    showToast("请输入单次用量");
                    return;
                }

                // A fresh bean is built from what the widgets show, so every field the user did
                // not touch keeps the value that populateFields put there.
                UseDrugRecordMedicineNameBean bean = new UseDrugRecordMedicineNameBean();
                bean.setName(mMedicineNameTv.getText().toString());
                bean.setId(medicineId);
                bean.setSingleDose(mDoseNumEdt.getText().toString().trim());
                bean.setUseMethod(mUseMethodTv.getText().toString());
                bean.setMinPackUnit(mDoseUnitTxt.getText().toString());
                bean.setFrequency(mFrequencyTvt.getText().toString());
                bean.setMedication(mMedicationTv.getText().toString());
                bean.setStartTime(mStartTimeTv.getText().toString());
                bean.setEndTime(mEndTimeTv.getText().toString());

                // The result goes out as a "modify" event to whichever subscriber is registered,
                // and the screen closes at once without waiting for a reply.
                EventBus.getDefault().post(new ModifyMultiUseDrugItemEvent("modify",bean));
                finish();

            }
        });

        //监听输入框
        mDoseNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each edit is normalised twice. A lone "." becomes "0." with the cursor after the
            // dot, and then the decimals are capped at five places.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString()))
                    return;
                // substring(0) returns the whole string, so this only matches when the trimmed
                // text is exactly ".". The setText inside re-enters this watcher with "0.", which
                // matches nothing further.
                if(s.toString().trim().substring(0).equals(".")){
                    s = "0" +s;
                    mDoseNumEdt.setText(s);
                    mDoseNumEdt.setSelection(2);
                }
                // Runs on every change, including the nested calls that its own setText triggers;
                // those stop once the text is within the limit.
                limitDecimalPlaces(s,5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // onClick clears focus from this field first, so tapping any other row also hides the
        // keyboard through this listener.
        mDoseNumEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){ //失去焦点
                    hideSoftKeyboard();
                }else{  //获取焦点
                    displaySoftKeyboard();
                }
            }
        });

        // The delete icon next to the end date is shown only while the end date holds text.
        // Clearing it through the delete button therefore hides the icon again.
        mEndTimeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s)){
                    mEndTimeDelImg.setVisibility(View.GONE);
                }else{
                    mEndTimeDelImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 加载频率
    private void loadFrequencyOptions(){
        // On success, stores the parsed list in frequencyOptions and opens the sheet at once, so
        // the tap that triggered the load still shows a choice. Later taps reuse the stored list.
        showLoading();
        ApiRequests.getHisDictFrequency("0", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    // The status is compared as a string. A missing "status" or "data" key throws
                    // JSONException, which is only printed: the spinner is already gone and no
                    // toast appears.
                    if(jsonObject.getString("status").equals("200")){

                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<OptionData>>(){}.getType();
                        // Gson turns an empty "data" array into an empty list, which is non-null
                        // and still opens an empty sheet; only a null result gives the "no data"
                        // toast.
                        frequencyOptions = gson.fromJson(jsonArray.toString(), type);
                        if(frequencyOptions != null){
                            new GenericBottomSheetDialog(ModifyMultiUseDrugRecordActivity.this, frequencyOptions,
                                    mFrequencyTvt.getText().toString(), "选择频率", new OptionAdapter.OnItemClickListener(){
                                @Override
                                public void onItemClick(OptionData optionData) {
                                    mFrequencyTvt.setText(optionData.getName());
                                }
                            }).show();
                        }else{
                            showToast("暂无数据");
                        }

                    }else{
                        String msg = jsonObject.getString("msg");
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
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error clears the spinner and leaves frequencyOptions null,
                // so the next tap tries the request again.
                dismissLoading();
                showToast("暂无数据");
            }
        });
    }

    // 加载用法
    private void loadUseMethodOptions(){
        // Same flow as loadFrequencyOptions, with one extra step: each fetched option is flagged
        // selected when its name equals the current use method text.
        showLoading();
        ApiRequests.getHisDictUsage("0", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    if(jsonObject.getString("status").equals("200")){

                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<OptionData>>(){}.getType();
                        useMethodOptions = gson.fromJson(jsonArray.toString(), type);
                        if(useMethodOptions != null){
                            // Exactly the options whose name equals the displayed text get
                            // selectFlag true, and all others get false. This marking happens only
                            // on this first load; the cached path in onClick passes the list
                            // unchanged.
                            String selected = mUseMethodTv.getText().toString();
                            for (OptionData optionData: useMethodOptions) {
                                if (optionData.getName().equals(selected)) {
                                    optionData.setSelectFlag(true);
                                }
                                else {
                                    optionData.setSelectFlag(false);
                                }
                            }
                            new GenericBottomSheetDialog(ModifyMultiUseDrugRecordActivity.this, useMethodOptions,
                                    mUseMethodTv.getText().toString(), "选择用法", new OptionAdapter.OnItemClickListener(){
                                @Override
                                public void onItemClick(OptionData optionData) {
                                    mUseMethodTv.setText(optionData.getName());
                                }
                            }).show();
                        }else{
                            showToast("暂无数据");
                        }

                    }else{
                        String msg = jsonObject.getString("msg");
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
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("暂无数据");
            }
        });
    }

    // 将数据显示到界面中
    private void populateFields(UseDrugRecordMedicineNameBean bean)
    {
        // Copies each bean field into its widget, then derives the days-in-use count from the
        // dates. A ParseException from the date helpers leaves the count empty.
        if(bean != null){
            mMedicineNameTv.setText(bean.getName());
            // A null id is stored as "" rather than null so the confirm check passes for any bean
            // that was supplied.
            medicineId = bean.getId() == null ? "" : bean.getId();
            mDoseNumEdt.setText(bean.getSingleDose());
            mUseMethodTv.setText(bean.getUseMethod());
            mDoseUnitTxt.setText(bean.getMinPackUnit());
            mStartTimeTv.setText(bean.getStartTime());
            mEndTimeTv.setText(bean.getEndTime());
            mFrequencyTvt.setText(bean.getFrequency());
            mMedicationTv.setText(bean.getMedication());
            if(!TextUtils.isEmpty(bean.getStartTime())){
                try {
                    int days;
                    if(!TextUtils.isEmpty(bean.getEndTime())){
                        // Same rule the date pickers use. When daysBetween(end, today) is
                        // non-negative, the count runs from the start date via daysSinceDate.
                        // Otherwise it is daysBetween(end, start).
                        if(DateUtils.daysBetween(bean.getEndTime(),DateUtils.getTodayString())>=0){
                            days = DateUtils.daysSinceDate(bean.getStartTime());

                        }else{
                            days = DateUtils.daysBetween(bean.getEndTime(),bean.getStartTime());
                        }
                    }else{
                        days = DateUtils.daysSinceDate(bean.getStartTime());
                    }
                    // One is added so the count includes the first day: a helper result of 0 is
                    // shown as 1.
                    days += 1;
                    mUsingTimeDaysTv.setText(days+"");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens a date dialog preset to the current end date. On confirm it validates the chosen end
     * date against the start date and recomputes the days count before writing the date into
     * target.
     */
    private void showEndDatePicker(final String str, final TextView target) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(this, str, false);
        dateSelectDialog.show();
        dateSelectDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String endTime) {

                try {
                    int reduceDay = 0;//间隔天数

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    // The parse results are discarded. The calls only make an unparsable date or
                    // today string jump to the outer catch, which skips the days update but still
                    // sets the text and closes the dialog.
                    sdf.parse(endTime).getTime();
                    sdf.parse(DateUtils.getTodayString()).getTime();

                    if (!TextUtils.isEmpty(mStartTimeTv.getText().toString()) && !TextUtils.isEmpty(endTime)) {
                        try {
                            // An end date that daysBetween ranks before the start returns early,
                            // leaving the dialog open and neither the end date nor the count
                            // changed.
                            if (DateUtils.daysBetween(endTime, mStartTimeTv.getText().toString()) < 0) {
                                showToast("结束时间应大于或者等于开始时间");
                                return;
                            }
                            // If the end date compares as not before today, the count still runs
                            // from the start date via daysSinceDate. Otherwise the span between
                            // end and start is used.
                            if ((DateUtils.daysBetween(endTime, DateUtils.getTodayString()) >= 0)) {
                                reduceDay = DateUtils.daysSinceDate(mStartTimeTv.getText().toString());
                            } else {
                                reduceDay = DateUtils.daysBetween(endTime, mStartTimeTv.getText().toString());
                            }
                            // Plus one, as in populateFields. If the helper reports 9 days between
                            // the two dates, 10 is shown.
                            reduceDay = reduceDay + 1;
                            mUsingTimeDaysTv.setText(reduceDay + "");

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Reached whenever the start-date check did not return, including after a caught
                // ParseException, so the chosen date is always written when confirmed.
                target.setText(endTime);
                dateSelectDialog.dismiss();
            }
        });
    }

    /**
     * Handles every tappable row except the name row and the confirm button. Only the instructions
     * link builds an Intent; every other case opens a dialog or edits fields directly.
     */
    @OnClick({R.id.drug_instructions_tv,R.id.add_modify_use_drug_use_method_layout,R.id.add_modify_use_drug_dose_unit,R.id.add_modify_use_drug_start_time_layout,
            R.id.add_modify_use_drug_end_time_layout, R.id.add_modify_use_drug_frequency_layout, R.id.add_modify_use_drug_medication_layout, R.id.add_modify_use_drug_end_time_del_img})
    public void onClick(View view){
        Intent intent = null;
        // Clearing focus first hides the keyboard through the focus listener before any sheet or
        // picker appears over the form.
        mDoseNumEdt.clearFocus();
        switch (view.getId()){
            case R.id.drug_instructions_tv:
                intent = new Intent(this, DrugInstructionInfoActivity.class);
                intent.putExtra("medicineId",medicineId);
                break;
            case R.id.add_modify_use_drug_use_method_layout:
                // A null cache means nothing has loaded yet (or the last load failed), so the
                // request runs and opens the sheet itself when it succeeds.
                if(useMethodOptions != null){
                    Dialog dialog = new GenericBottomSheetDialog(this, useMethodOptions, mUseMethodTv.getText().toString(), "选择用法", new OptionAdapter.OnItemClickListener(){
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mUseMethodTv.setText(optionData.getName());
                        }
                    });
                    dialog.show();
                }else{
                    loadUseMethodOptions();
                }

                break;
            case R.id.add_modify_use_drug_frequency_layout:
                // Same cache-or-fetch rule as the use method row.
                if(frequencyOptions != null) {
                    new GenericBottomSheetDialog(this, frequencyOptions, mFrequencyTvt.getText().toString(), "选择频率", new OptionAdapter.OnItemClickListener(){
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mFrequencyTvt.setText(optionData.getName());
                        }
                    }).show();
                }else {
                    loadFrequencyOptions();
                }
                break;

            case R.id.add_modify_use_drug_medication_layout:
                // The medication list is built from medicationStatusNames on the first tap and
                // reused afterwards; either path opens the same sheet with the current text passed
                // as the selection.
                if(medicationOptions != null) {
                    new GenericBottomSheetDialog(this, medicationOptions, mMedicationTv.getText().toString(), "选择用药情况", new OptionAdapter.OnItemClickListener(){
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mMedicationTv.setText(optionData.getName());
                        }
                    }).show();
                }else {
                    medicationOptions = new ArrayList<>();
                    for(String name:medicationStatusNames){
                        OptionData optionData = new OptionData();
                        optionData.setName(name);
                        medicationOptions.add(optionData);
                    }
                    new GenericBottomSheetDialog(this, medicationOptions, mMedicationTv.getText().toString(), "选择用药情况", new OptionAdapter.OnItemClickListener(){
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mMedicationTv.setText(optionData.getName());
                        }
                    }).show();
                }
                break;

            case R.id.add_modify_use_drug_dose_unit:
                // Both branches show the sheet with an up arrow beside the unit text. They set a
                // dismiss listener that puts the down arrow back, so the icon follows the sheet
                // whichever way it closes.
                if(doseUnitOptions != null) {
                    Dialog dialog = new GenericBottomSheetDialog(this, doseUnitOptions, mDoseUnitTxt.getText().toString(), "选择单位", new OptionAdapter.OnItemClickListener(){
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mDoseUnitTxt.setText(optionData.getName());
                        }
                    });
                    dialog.show();
                    // The listener is set after show(), and it fires on any later dismissal,
                    // including after an item is picked.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Drawable rightDraw = getResources().getDrawable(R.drawable.arrow_down_black_icon1);
                            mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDraw, null);
                        }
                    });
                    Drawable rightDraw = getResources().getDrawable(R.drawable.arrow_up_black_icon1);
                    mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDraw, null);
                }else {
                    // Built once from doseUnits, so later taps reuse the same OptionData objects.
                    doseUnitOptions = new ArrayList<>();
                    for(String name:doseUnits){
                        OptionData optionData = new OptionData();
                        optionData.setName(name);
                        doseUnitOptions.add(optionData);
                    }
                    Dialog dialog = new GenericBottomSheetDialog(this, doseUnitOptions, mDoseUnitTxt.getText().toString(), "选择单位", new OptionAdapter.OnItemClickListener(){
                        @Override
                        public void onItemClick(OptionData optionData) {
                            mDoseUnitTxt.setText(optionData.getName());
                        }
                    });
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Drawable rightDraw = getResources().getDrawable(R.drawable.arrow_down_black_icon1);
                            mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDraw, null);
                        }
                    });
                    Drawable rightDraw = getResources().getDrawable(R.drawable.arrow_up_black_icon1);
                    mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDraw, null);
                }
                break;
            case R.id.add_modify_use_drug_start_time_layout:
                // The current text is passed as the dialog's preset date, and the same TextView
                // receives the confirmed value.
                showStartDatePicker(mStartTimeTv.getText().toString(),mStartTimeTv);
                break;

            case R.id.add_modify_use_drug_end_time_layout:
                showEndDatePicker(mEndTimeTv.getText().toString(),mEndTimeTv);
                break;
            case R.id.add_modify_use_drug_end_time_del_img:

                // Clearing the end date switches the count back to running from the start date to
                // today. It uses daysSinceDate plus one, as when no end date was ever set.
                String startTime = mStartTimeTv.getText().toString();
                mEndTimeTv.setText("");
                if(!TextUtils.isEmpty(startTime)){
                    try {
                        int reduceDay = DateUtils.daysSinceDate(startTime);
                        reduceDay = reduceDay+1;
                        // A count of zero or less after adding one is not shown, so the field
                        // keeps its previous value in that case.
                        if(reduceDay>0){
                            mUsingTimeDaysTv.setText(reduceDay+"");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{
                    mUsingTimeDaysTv.setText("");
                }

                break;

        }
        // The request code is 0. Every case other than the instructions link leaves intent null
        // and starts nothing.
        if(intent != null){
            startActivityForResult(intent,0);
        }
    }

    /**
     * 限制输入的小数
     */
    public void limitDecimalPlaces(CharSequence source, int digits) {
        // Keeps at most digits characters after the first dot. For example "1.1234567" with digits
        // 5 has 9 - 1 - 1 = 7 decimals, so it is cut to subSequence(0, 1 + 5 + 1) = "1.12345" and
        // the cursor is moved to its end.
        if (source.toString().contains(".")) {
            if (source.length() - 1 - source.toString().indexOf(".") > digits) {
                CharSequence s = source.toString().subSequence(0,
                        source.toString().indexOf(".") + digits + 1);
                mDoseNumEdt.setText(s);
                mDoseNumEdt.setSelection(s.length());
            }
        }
    }

    /**
     * Opens a date dialog preset to the current start date. A date after today is rejected; an
     * accepted date recomputes the days count against any end date before it is written into
     * target.
     */
    private void showStartDatePicker(final String str, final TextView target) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(this, str, false);
        dateSelectDialog.show();
        dateSelectDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String startTime) {

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    // Both dates are parsed with the same "yyyy-MM-dd" pattern, so the comparison
                    // below is between midnight timestamps. Picking today gives equal values and
                    // is accepted.
                    long openTime = sdf.parse(startTime).getTime();
                    String today = DateUtils.getTodayString();
                    long time = sdf.parse(today).getTime();
                    // Returns without dismissing, so the dialog stays open and both the start date
                    // and the count are unchanged.
                    if (openTime > time) {
                        showToast("选择开始日期应小于或等于今天日期");
                        return;
                    }

                    if (!TextUtils.isEmpty(startTime)) {
                        try {
                            // This default is used when no end date is set; it is recomputed below
                            // when one is.
                            int reduceDay = DateUtils.daysSinceDate(startTime);
                            if (!TextUtils.isEmpty(mEndTimeTv.getText().toString())) {

                                // Same end-versus-today rule as populateFields, but applied to the
                                // newly chosen start date and the end date currently shown.
                                if (DateUtils.daysBetween(mEndTimeTv.getText().toString(), DateUtils.getTodayString()) >= 0) {
                                    reduceDay = DateUtils.daysSinceDate(startTime);
                                } else {
                                    reduceDay = DateUtils.daysBetween(mEndTimeTv.getText().toString(), startTime);
                                }
                            }
                            // The count is shown only when it ends up positive; otherwise the old
                            // value stays on screen.
                            reduceDay = reduceDay +1;
                            if(reduceDay>0){
                                mUsingTimeDaysTv.setText(reduceDay+"");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Written after the count update, and also after a caught ParseException, so a
                // confirmed start date that passed the today check always replaces the old one.
                target.setText(startTime);
                dateSelectDialog.dismiss();
            }
        });
    }
}
