/*
 * Lets a user create a new medication record, or load and edit an existing one, depending on the
 * "type" intent extra. Pickers for medicine, usage, frequency, medication status and dose unit are
 * launched for a result, and their replies are applied in onActivityResult. Two date dialogs fill
 * the start and end dates and recompute the days-taken label. In modify mode the record is first
 * fetched by id and its values fill the same views. The save button checks the fields, then sends
 * a create or an update request built from the current view texts; on success it may send a group
 * chat summary, posts two refresh events and closes the screen.
 */
package com.taldedex.zxx.yjx.activity;

import android.app.Activity;
import com.taldedex.zxx.api.ApiRequests;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.yjx.chat.message.UseMedicineFpMessage;
import com.taldedex.zxx.http.YjxHttpRequestUtil;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.yjx.entity.SelectItemBean;
import com.taldedex.zxx.yjx.entity.UseDrugRecordBean;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;
import com.taldedex.zxx.yjx.eventbus.NowUseDrugRecordListRefreshEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshHealthUserDragEvent;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc: 用药记录--新建、编辑
 */
public class AddModifyUseDrugRecordActivity extends BaseActivity {

    /**
     * Log tag for every debug log in this screen, including the raw server responses.
     */
    private String TAG = "AddModifyUseDrugRecordActivity==";
    @BindView(R.id.add_modify_use_drug_medicine_name_tv)
    TextView mMedicineNameTv;
    @BindView(R.id.add_modify_use_drug_use_method_name_tv)
    TextView mUseMethodTv;
    @BindView(R.id.add_modify_use_drug_medication_tv)
    TextView mMedicationTv;
    @BindView(R.id.add_modify_use_drug_dose_unit)
    TextView mDoseUnitTxt;
    @BindView(R.id.add_modify_use_drug_dose_num_edt)
    EditText mDoseNumEdt;
    @BindView(R.id.add_modify_use_drug_frequency)
    TextView mFrequencyTvt;
    @BindView(R.id.add_modify_use_drug_start_time_tv)
    TextView mStartTimeTv;
    @BindView(R.id.add_modify_use_drug_end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.add_modify_use_drug_using_time_days_tv)
    TextView mUsingTimeDaysTv;//服用天数

    @BindView(R.id.drug_instructions_tv)
    TextView drugInstructionTv; //药品说明书详情
    /**
     * Member the new record belongs to; it is read from the intent and sent only by the create
     * request.
     */
    private String memberId;
    /**
     * Either "add" or "modify". Any other value leaves the title unset and makes the save button
     * do nothing.
     */
    private String type;
    /**
     * Group conversation id. When it is empty, a successful save skips the chat message.
     */
    private String targetId;
    /**
     * Choices offered by the medication-status picker (request code 4); the chosen string is shown
     * in mMedicationTv.
     */
    private String[] selectMedicationArray = new String[]{"规律", "不规律"};
    /**
     * These are the dose unit choices for request code 5.
     */
    private String[] selectDoseUnitArray = new String[]{"mg", "g", "ml", "ug", "片", "u", "支", "贴", "粒", "袋", "瓶", "盒"};
    /**
     * Last frequency and usage picks. They are handed back to their pickers as the current
     * selection when those pickers are reopened.
     */
    private SelectItemBean selectedFrequencyBean;
    private SelectItemBean selectedUsageBean;
    /**
     * Id of the record being edited. It stays empty in add mode and is the key sent by the update
     * request and its chat message.
     */
    private String id = "";
    /**
     * Server id of the chosen medicine, as a string. It is null until a medicine is picked, or
     * empty if a loaded record had none; both save paths parse it with Integer.valueOf.
     */
    private String medicineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_modify_use_drug_record_layout);
        main_right_layout.setEnabled(true);
        // Binding has to happen before initView, which reads bound views such as mDoseNumEdt and
        // drugInstructionTv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        main_left_icon.setVisibility(View.VISIBLE);
        showView(up_info);
        Intent i = getIntent();
        memberId = i.getStringExtra("memberId");
        targetId = i.getStringExtra("targetId");
        // The right-hand header button acts as the save button in both modes.
        up_info.setText("保存");
        type = i.getStringExtra("type");
        if ("add".equals(type)) {
            main_title.setText("新建用药记录");
        } else if ("modify".equals(type)) {
            main_title.setText("用药记录详情");
            // In modify mode the record id comes from the intent. If it is absent, the form stays
            // blank and no details are fetched.
            id = getIntent().getStringExtra("id");
            if (id != null) {
                // The instructions link text is set only once a medicine is known: here for an
                // existing record, and later after a medicine pick.
                drugInstructionTv.setText(Html.fromHtml("<u>药品说明书></u>"));
                getUseDrugDetails(id);
            }
        }

        // Normalises the dose as it is typed: a lone dot becomes "0.", and more than five decimals
        // are cut.
        mDoseNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // When the trimmed text is exactly ".", it is rewritten to "0." with the cursor
                // after it. The setText call re-enters this watcher, but "0." no longer matches,
                // so the rewrite happens only once.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mDoseNumEdt.setText(s);
                    mDoseNumEdt.setSelection(2);
                }
                limitDigit(s, 5);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field checks run only when creating a record. Modify mode only requires a
                // medicine id.
                if ("add".equals(type)) {//新建用药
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

                    // Dose and end date are not required here; an empty end date is sent as an
                    // empty string.
                    saveUseDrugRecord();
                } else if ("modify".equals(type)) {//更新用药
                    // A record loaded without a medicine id leaves medicineId empty, so saving is
                    // blocked until a medicine is picked again.
                    if (TextUtils.isEmpty(medicineId)) {
                        showToast("请选择药品名称");
                        return;
                    }
                    updateUseDrugRecord();
                }
            }
        });
    }

    /**
     * Cuts text that has more than len digits after its dot. Example with len 5: "1.234567" has
     * length 8 and its dot at index 1, so diff is 6; it is cut to substring(0, 7), giving
     * "1.23456", and the cursor moves to the end. The rewrite re-triggers the watcher, which then
     * finds exactly five decimals and leaves the text alone. Text without a dot is never changed.
     */
    public void limitDigit(CharSequence s, int len) {
        String content = s.toString();
        if (content.contains(".")) {
            int diff = (content.length() - 1) - content.indexOf(".");
            if (diff > len) {
                content = s.toString().subSequence(0, content.indexOf(".") + len + 1).toString();
                mDoseNumEdt.setText(content);
                mDoseNumEdt.setSelection(content.length());
            }
        }
    }

    @OnClick({R.id.add_modify_use_drug_medicine_name_layout, R.id.add_modify_use_drug_use_method_layout,
            R.id.add_modify_use_drug_frequency_layout, R.id.add_modify_use_drug_medication_layout,
            R.id.add_modify_use_drug_dose_unit, R.id.add_modify_use_drug_start_time_layout,
            R.id.add_modify_use_drug_end_time_layout, R.id.drug_instructions_tv})
    public void onClick(View view) {
        // Each case either prepares an intent with a request code that matches a case in
        // onActivityResult, or opens a date dialog and leaves i null so that nothing is started.
        Intent i = null;
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.add_modify_use_drug_medicine_name_layout: //药品名称
                i = new Intent(this, AddSingleSearchUseDrugActivity.class);
                requestCode = 1;
                break;

            case R.id.add_modify_use_drug_use_method_layout: //用法
                i = new Intent(this, SelectUsageItemAcitvity.class);
                i.putExtra("selected", selectedUsageBean);
                i.putExtra("hisId", "0");
                requestCode = 2;
                break;

            case R.id.add_modify_use_drug_frequency_layout: //频率
                i = new Intent(this, SelectFrequencyItemAcitvity.class);
                i.putExtra("selected", selectedFrequencyBean);
                i.putExtra("hisId", "0");
                requestCode = 3;
                break;

            case R.id.add_modify_use_drug_medication_layout: //用药情况
                i = new Intent(this, SelecItemActivity.class);
                i.putExtra("selectArray", selectMedicationArray);
                i.putExtra("default", mMedicationTv.getText().toString());
                i.putExtra("title", "用药情况");
                requestCode = 4;
                break;

            case R.id.add_modify_use_drug_dose_unit: //计量单位
                i = new Intent(this, SelecItemActivity.class);
                i.putExtra("selectArray", selectDoseUnitArray);
                i.putExtra("default", mDoseUnitTxt.getText().toString());
                i.putExtra("title", "单位");
                requestCode = 5;
                break;

            case R.id.add_modify_use_drug_start_time_layout:
                //开始时间
                showStartDate(mStartTimeTv.getText().toString(), mStartTimeTv);
                break;

            case R.id.add_modify_use_drug_end_time_layout:
                showEndDate(mEndTimeTv.getText().toString(), mEndTimeTv);
                break;

            case R.id.drug_instructions_tv:
                //药品说明书
                i = new Intent(this, DrugInstructionInfoActivity.class);
                i.putExtra("medicineId", medicineId);
                break;
        }
        if (i != null) {
            startActivityForResult(i, requestCode);
        }
    }

    //结束时间
    private void showEndDate(String s, final TextView sView) {
        // The dialog starts from the field's current text. Its listener checks the picked end date
        // against the start date and, when the date is accepted, refreshes the days label before
        // writing the date and closing.
        final DateSelectDialog cdd = new DateSelectDialog(AddModifyUseDrugRecordActivity.this, s, false);
        cdd.show();
        cdd.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String s) {
                // If the picked string cannot be parsed, the outer catch skips every check, and
                // the date is still written to the field and the dialog closed.
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    long endTime = format.parse(s).getTime();
                    long nowTime = format.parse(DateUtils.getTodayString()).getTime();

                    // Without a start date no days are computed, and the end date is simply
                    // stored.
                    if (!TextUtils.isEmpty(mStartTimeTv.getText().toString())) {
                        if (!TextUtils.isEmpty(s)) { //有开始时间，也有结束时间
                            try {
                                int diffDays = DateUtils.daysBetween(s, mStartTimeTv.getText().toString());
                                // Returning here leaves the dialog open and the end field
                                // unchanged, so the user must pick again.
                                if (diffDays < 0) {  //开始时间 大于 结束时间了
                                    showToast("结束时间应大于或者等于开始时间");
                                    return;
                                }

                                // When the end date is today or later, the label uses the
                                // start-only daysSinceDate. Otherwise it counts from start
                                // to end.
                                if (DateUtils.daysBetween(s, DateUtils.getTodayString()) >= 0) {
                                    diffDays = DateUtils.daysSinceDate(mStartTimeTv.getText().toString());
                                } else {
                                    diffDays = DateUtils.daysBetween(s, mStartTimeTv.getText().toString());
                                }
                                // The pre-increment counts both the first and the last day; for
                                // example, a result of 4 is shown as 5 days.
                                mUsingTimeDaysTv.setText(++diffDays + "   天");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                sView.setText(s);
                // The early return above is the only path that keeps the dialog open.
                cdd.dismiss();
            }
        });
    }

    //开始时间
    private void showStartDate(String s, final TextView sView) {
        // Same dialog as for the end date. The listener rejects start dates later than today and
        // otherwise recomputes the days label against any end date already chosen.
        final DateSelectDialog cdd = new DateSelectDialog(AddModifyUseDrugRecordActivity.this, s, false);
        cdd.show();
        cdd.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String s) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    long startTime = format.parse(s).getTime();
                    long nowTime = format.parse(DateUtils.getTodayString()).getTime();

                    // Both dates are parsed with the same yyyy-MM-dd pattern, so they compare at
                    // midnight and picking today itself passes. A later date keeps the dialog open
                    // and the field unchanged.
                    if (startTime > nowTime) {
                        showToast("选择开始日期应小于或等于今天日期");
                        return;
                    }

                    if (!TextUtils.isEmpty(s)) {
                        try {
                            int diffDays = DateUtils.daysSinceDate(s);
                            // With an end date on or after today, the count runs from the start
                            // date to today. An earlier end date counts from start to end, the
                            // same rule used when the end date is picked.
                            if (!TextUtils.isEmpty(mEndTimeTv.getText().toString())) { //有结束时间
                                if (DateUtils.daysBetween(mEndTimeTv.getText().toString(), DateUtils.getTodayString()) >= 0) {
                                    diffDays = DateUtils.daysSinceDate(s);
                                } else {
                                    diffDays = DateUtils.daysBetween(mEndTimeTv.getText().toString(), s);
                                }
                            }
                            ++diffDays;
                            // The label is written only for a positive count; otherwise it keeps
                            // its old text.
                            if (diffDays > 0) {
                                mUsingTimeDaysTv.setText(diffDays + "   天");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                sView.setText(s);
                cdd.dismiss();
            }
        });
    }

    /**
     * Wraps the record id, medicine name and summary in a UseMedicineFpMessage and sends it to the
     * group conversation targetId through RongIM. The push content and push data arguments are
     * null. The three callbacks only log, so a failed send is not shown to the user and does not
     * stop the screen from closing.
     */
    private void sendMedicineMessage(String id, String medicineName, String content) {
        UseMedicineFpMessage mUseMedicineFpMessage = UseMedicineFpMessage.obtain(id, medicineName, content);
        Message mMessage = Message.obtain(targetId, Conversation.ConversationType.GROUP, mUseMedicineFpMessage);
        RongIM.getInstance().sendMessage(mMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                LogUtil.logDebug(TAG, "onAttached===");
            }

            @Override
            public void onSuccess(Message message) {
                LogUtil.logDebug(TAG, "onSuccess===");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.logDebug(TAG, "onError===");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no intent, changes nothing. The serializable
        // "select" extra and the string "selected" extra are both read first; each case uses the
        // one its picker returns.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data != null) {
                SelectItemBean select = (SelectItemBean) data.getSerializableExtra("select");
                String selected = data.getStringExtra("selected");
                LogUtil.logDebug(TAG, "selected=" + selected);
                switch (requestCode) {
                    case 1: //药品名称
                        // A medicine pick also fills the dose unit with the medicine's minimum
                        // pack unit, replacing any unit chosen before. The user can still change
                        // it through request code 5.
                        UseDrugRecordMedicineNameBean drugBean = (UseDrugRecordMedicineNameBean) data.getSerializableExtra("drugBean");
                        if (drugBean != null) {
                            drugInstructionTv.setText(Html.fromHtml("<u>药品说明书></u>"));
                            mMedicineNameTv.setText(drugBean.getName());
                            medicineId = drugBean.getId();
                            mDoseUnitTxt.setText(drugBean.getMinPackUnit());
                        }

                        break;

                    case 2: //用法
                        if (select != null) {
                            mUseMethodTv.setText(select.getName());
                            selectedUsageBean = select;
                        }
                        break;

                    case 3: //频率
                        // The bean is kept so the picker can be reopened with it marked. For the
                        // immediate option the label shows a one-day frequency instead of the
                        // option's name.
                        mFrequencyTvt.setText(select.getName());
                        selectedFrequencyBean = select;
                        if ("立即".equals(select.getName())) {
                            mFrequencyTvt.setText("1天");
                        }

                        break;

                    case 4: //用药情况
                        if (selected != null) {
                            mMedicationTv.setText(selected);
                        }
                        break;

                    case 5: //单位
                        if (selected != null) {
                            mDoseUnitTxt.setText(selected);
                        }
                        break;
                }
            }
        }
    }


    //=================================================接口请求部分=================================================

    /**
     * 获取 用药记录 详情
     */
    private void getUseDrugDetails(String id) {
        // Loads the record by numeric id and copies its fields into the form. Integer.valueOf
        // throws before any request is made if the id is not a number.
        showLoading();
        YjxHttpRequestUtil.getUseDrugRecordDetails(Integer.valueOf(id), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                dismissLoading();
                try {
                    // The body is parsed again from its string form, and status is compared as the
                    // string "200". Any other status shows the server's msg.
                    JSONObject object = new JSONObject(response.toString());
                    String msg = object.optString("msg");
                    String status = object.optString("status");
                    if (status.equals("200")) {
                        JSONObject obj = object.optJSONObject("data");
                        UseDrugRecordBean recordBean = JsonUtil.fromJson(obj.toString(), UseDrugRecordBean.class);
                        if (recordBean != null) {
                            mMedicineNameTv.setText(recordBean.getMedicineName());


                            //设置药品ID
                            medicineId = recordBean.getMedicineId() == null ? "" : recordBean.getMedicineId();
                            mDoseNumEdt.setText(recordBean.getSingleDose());
                            mMedicineNameTv.setText(recordBean.getMedicineName());
                            mUseMethodTv.setText(recordBean.getUseMethod());
                            mDoseUnitTxt.setText(recordBean.getUnit());
                            mStartTimeTv.setText(recordBean.getStartTime());
                            mEndTimeTv.setText(recordBean.getEndTime());
                            mFrequencyTvt.setText(recordBean.getFrequency());
                            mMedicationTv.setText(recordBean.getMedication());

                            //设置服用天数
                            if (!TextUtils.isEmpty(recordBean.getStartTime())) { //开始时间
                                try {
                                    int diffDays;
                                    if (!TextUtils.isEmpty(recordBean.getEndTime())) { //有开始时间，也有结束时间
                                        if (DateUtils.daysBetween(recordBean.getEndTime(), DateUtils.getTodayString()) >= 0) {
                                            diffDays = DateUtils.daysSinceDate(recordBean.getStartTime());
                                        } else {
                                            diffDays = DateUtils.daysBetween(recordBean.getEndTime(), recordBean.getStartTime());
                                        }
                                    } else { //只选了开始时间
                                        diffDays = DateUtils.daysSinceDate(recordBean.getStartTime());
                                    }
                                    mUsingTimeDaysTv.setText((++diffDays) + "天");
                                } catch (ParseException e) {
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
                // A network error only hides the loading indicator; the form stays empty and no
                // message is shown.
                dismissLoading();
            }
        });
    }


    /**
     * 新增一条 用药记录信息
     */
    private void saveUseDrugRecord() {
        // Sends every form field as text, with medicineId parsed to an int and the user id taken
        // from spt. This create path is the only one that sends memberId.
        showLoading();
        ApiRequests.saveMedicineRecord(memberId, Integer.valueOf(medicineId), mUseMethodTv.getText().toString(),
                mDoseNumEdt.getText().toString(), mDoseUnitTxt.getText().toString(), mFrequencyTvt.getText().toString(),
                mMedicationTv.getText().toString(), mStartTimeTv.getText().toString(), mEndTimeTv.getText().toString(),
                mMedicineNameTv.getText().toString(), spt.getUserId(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(TAG, response.toString());
                        dismissLoading();
                        try {
                            JSONObject object = new JSONObject(response.toString());
                            String status = object.optString("status");
                            if (status.equals("200")) {
                                JSONObject obj = object.getJSONObject("data");
                                // This local id is the new record's server id and shadows the
                                // field, which is still empty in add mode; the chat message
                                // carries this local id.
                                String id = obj.getString("id");
                                // The summary reads the views when the response arrives, not when
                                // the request was sent.
                                String content = getSendMedicineMsgContent();
                                if (!TextUtils.isEmpty(targetId)) {//有选择群聊则发送用药提醒
                                    sendMedicineMessage(id, mMedicineNameTv.getText().toString(), content);
                                }
                                showToast("保存成功");
                                // Two refresh events are posted and then the screen closes,
                                // whether or not a chat message was sent.
                                EventBus.getDefault().post(new NowUseDrugRecordListRefreshEvent("refresh"));
                                EventBus.getDefault().post(new RefreshHealthUserDragEvent("refresh"));
                                finish();
                            } else {
                                String msg = object.optString("msg");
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

    //用药记录发送给群聊的内容
    public String getSendMedicineMsgContent() {
        // Builds the chat summary from the current view texts. Example: frequency F, dose 2, unit
        // ml and usage U give the first line "F    一次2ml    U".
        String doseLine = mFrequencyTvt.getText().toString() + "    一次" + mDoseNumEdt.getText().toString() +
                mDoseUnitTxt.getText().toString() + "    " + mUseMethodTv.getText().toString();
        String startTimeLine = "开始时间：" + mStartTimeTv.getText().toString();

        String endTimeLine = "";
        if (!TextUtils.isEmpty(mEndTimeTv.getText().toString())) {
            endTimeLine = "结束时间：" + mEndTimeTv.getText().toString();
        }

        String medicationLine = "用药情况：" + mMedicationTv.getText().toString();
        String usingDaysLine = "";
        // The days label already holds its own text, for example "5   天", and another day
        // character is appended after it.
        if (!TextUtils.isEmpty(mUsingTimeDaysTv.getText().toString())) {
            usingDaysLine = "服用天数：" + mUsingTimeDaysTv.getText().toString() + "天";
        }

        String sendMsg = "";

        // The longer message form, with the end-date line and the days line, is used only when
        // endTimeLine is non-empty.
        if (!TextUtils.isEmpty(endTimeLine)) {//有
            sendMsg = doseLine + "\n" + startTimeLine + "\n" + endTimeLine + "\n" + medicationLine + "\n" + usingDaysLine;
        } else if (TextUtils.isEmpty(endTimeLine)) { //为空
            // Without an end date the summary has three lines: dose, start date and medication
            // status. The days line is left out even when the label is set.
            sendMsg = doseLine + "\n" + startTimeLine + "\n" + medicationLine;
        }

        return sendMsg;
    }

    /**
     * 修改一条 用药记录 信息
     */
    private void updateUseDrugRecord() {
        // Sends the same fields as the create request, keyed by the record id instead of memberId.
        showLoading();
        ApiRequests.saveMedicineUsage(id, Integer.valueOf(medicineId), mUseMethodTv.getText().toString(),
                mDoseNumEdt.getText().toString(), mDoseUnitTxt.getText().toString(), mFrequencyTvt.getText().toString(),
                mMedicationTv.getText().toString(), mStartTimeTv.getText().toString(), mEndTimeTv.getText().toString(),
                mMedicineNameTv.getText().toString(), spt.getUserId(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(TAG, response.toString());
                        dismissLoading();
                        try {
                            JSONObject object = new JSONObject(response.toString());
                            String status = object.optString("status");
                            if (status.equals("200")) {
                                String content = getSendMedicineMsgContent();
                                if (!TextUtils.isEmpty(targetId)) {
                                    // Unlike the create path, this message carries the id field of
                                    // the edited record, because the update response is not read
                                    // for an id.
                                    sendMedicineMessage(id, mMedicineNameTv.getText().toString(), content);
                                }
                                showToast("保存成功");
                                EventBus.getDefault().post(new NowUseDrugRecordListRefreshEvent("refresh"));
                                EventBus.getDefault().post(new RefreshHealthUserDragEvent("refresh"));
                                finish();
                            } else {
                                String msg = object.optString("msg");
                                showToast(msg);//更新失败
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As with the other requests, a network error only hides the loading
                        // indicator, and the screen stays open so the save can be retried.
                        dismissLoading();
                    }
                });
    }


}
