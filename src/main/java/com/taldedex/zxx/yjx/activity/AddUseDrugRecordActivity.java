/*
 * Collects a medication record for one member and sends it to the server, either as a single drug
 * entered in a form or as a batch of drugs gathered in a list. onCreate binds the views and
 * registers with EventBus. initView wires the mode switch and the input watchers, and onClick
 * handles every tap: the option sheets, the date pickers, the drug search and saving. A drug
 * chosen in search comes back through onActivityResult under request code 1, and
 * loadMedicineDetail then fills in server defaults. The batch list lives in MedicineAdapter and is
 * changed by two EventBus handlers; saves are guarded by the canSaveSingle and canSaveMulti flags,
 * and a successful save posts refresh events and finishes.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.entity.OptionData;
import com.taldedex.zxx.yjx.entity.SelectItemBean;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;
import com.taldedex.zxx.yjx.eventbus.HistoryUseDrugRecordListRefreshEvent;
import com.taldedex.zxx.yjx.eventbus.ModifyMultiUseDrugItemEvent;
import com.taldedex.zxx.yjx.eventbus.NowUseDrugRecordListRefreshEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshHealthConclusionHomeHistoryDataEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshHealthUserDragEvent;
import com.taldedex.zxx.yjx.eventbus.SelectMultiRecommendDrugEvent;
import com.taldedex.zxx.yjx.eventbus.SendUseDrugMsgEvent;
import com.taldedex.zxx.yjx.widget.GenericBottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * main_title, main_left_icon, main_right_layout, spt, showLoading, dismissLoading, showToast and
 * isFastClick are used here without being declared, so they are inherited.
 */
public class AddUseDrugRecordActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null until that call; nothing
     * may touch them earlier.
     */
    @BindView(R.id.add_modify_use_drug_medicine_name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.add_modify_use_drug_use_medicine_name_arrow_img)
    ImageView mNameArrowImg;
    @BindView(R.id.add_modify_use_drug_medicine_name_tv)
    TextView mMedicineNameTv;
    @BindView(R.id.add_modify_use_drug_use_method_name_tv)
    TextView mUseMethodTv;
    @BindView(R.id.add_modify_use_drug_dose_num_edt)
    EditText mDoseNumEdt;
    @BindView(R.id.add_modify_use_drug_dose_unit)
    TextView mDoseUnitTxt;
    @BindView(R.id.add_modify_use_drug_frequency)
    TextView mFrequencyTvt;
    @BindView(R.id.add_modify_use_drug_medication_tv)
    TextView mMedicationTv;
    @BindView(R.id.add_modify_use_drug_start_time_tv)
    TextView mStartTimeTv;
    @BindView(R.id.add_modify_use_drug_end_time_tv)
    TextView mEndTimeTv;
    /**
     * Holds the computed day count as plain digits. The two date pickers, the end-time clear and
     * onActivityResult write it; buildRecordSummary reads it.
     */
    @BindView(R.id.add_modify_use_drug_using_time_days_tv)
    TextView mUsingTimeDaysTv;
    /**
     * Its visibility follows the text of mEndTimeTv through the watcher added in initView.
     */
    @BindView(R.id.add_modify_use_drug_end_time_del_img)
    ImageView mEndTimeDelImg;
    /**
     * Gets an underlined link text once a drug is picked; tapping it opens
     * DrugInstructionInfoActivity with medicineId.
     */
    @BindView(R.id.drug_instructions_tv)
    TextView drugInstructionTv;

    /**
     * The checked button decides which of the two scroll panels is visible and which save path the
     * shared save button takes.
     */
    @BindView(R.id.add_use_drug_radio_group_mode)
    RadioGroup selectRadioGroup;
    @BindView(R.id.add_use_drug_radio_single)
    RadioButton selectSingleRadioBtn;
    @BindView(R.id.add_use_drug_radio_multi)
    RadioButton selectMultiRadioBtn;
    @BindView(R.id.layout_single_drug)
    NestedScrollView singleDrugScroll;
    @BindView(R.id.layout_multi_drug)
    NestedScrollView multiDrugScroll;
    /**
     * One save button serves both modes; its label changes with the mode, and onClick branches on
     * selectMode.
     */
    @BindView(R.id.add_use_drugs_save_btn)
    Button addSingleMultiDrugBtn;
    @BindView(R.id.add_use_drugs_add_multi_drug_btn)
    LinearLayout addMultiDrugBtn;
    @BindView(R.id.add_use_drugs_selected_drugs_rv)
    RecyclerView multiSelectedDrugsRv;

    /**
     * Read from the intent extra in initView and passed to the drug search screen, the detail
     * lookup and both save requests.
     */
    private String memberId;
    /**
     * Stays null until a drug comes back from search. checkRequiredFields blocks a single save
     * while it is null, and saveSingleRecord parses it with Integer.valueOf, so it must hold
     * digits.
     */
    private String medicineId;

    private String logTag = "ModifyUseDrugRecordActivity==";

    /**
     * Each list is cached after it is first loaded or built, so later taps reopen the sheet
     * without rebuilding it. Usage and frequency come from the server; unit and medication state
     * are built from the arrays below.
     */
    private ArrayList<OptionData> useMethodOptions;
    private ArrayList<OptionData> frequencyOptions;
    private ArrayList<OptionData> doseUnitOptions;
    private ArrayList<OptionData> medicationOptions;

    /**
     * The two names offered in the medication-state sheet; they are copied into medicationOptions
     * on the first tap.
     */
    private String[] medicationStatusNames = new String[]{"\u89c4\u5f8b", "\u4e0d\u89c4\u5f8b"};

    /**
     * Unit names offered in the unit sheet, in this order; the first tap on the unit view turns
     * them into doseUnitOptions.
     */
    private String[] doseUnits = new String[]{"mg", "g", "ml", "ug", "IU", "\u7247", "u", "\u652f", "\u8d34", "\u7c92", "\u888b", "\u74f6",
            "\u76d2", "\u55b7", "\u5438", "\u63ff"};

    private String targetId;
    private String defaultText = "";
    /**
     * Created in initView. The event handlers call it without a null check, so they rely on
     * initView having run.
     */
    private MedicineAdapter selectedDrugAdapter;

    /**
     * Each flag is set false just before its save request is sent and set back to true in both the
     * response and error listeners. A second tap during a request then shows a toast instead of
     * sending again.
     */
    private boolean canSaveSingle = true;
    private boolean canSaveMulti = true;
    // "1" = single drug entry, "2" = multiple drug entry
    private String selectMode = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before initView,
        // which uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_use_drug_record_layout);
        main_right_layout.setEnabled(true);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. EventBus delivers the two onEventMainThread methods
        // below on the main thread.
        EventBus.getDefault().register(this);
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Merges a new selection into the batch list. Each incoming drug first gets today as its start
     * date. If an entry with the same id is already listed, that listed entry, with its edits,
     * replaces the incoming one. The adapter then takes the incoming list, so drugs absent from it
     * drop out. Example: listed [A edited, B] and incoming [A, C] gives [A edited, C with today].
     */
    public void onEventMainThread(SelectMultiRecommendDrugEvent event) {

        if ("selectList".equals(event.getMsg())) {
            List<UseDrugRecordMedicineNameBean> list = event.getList();
            if (list != null) {
                List<UseDrugRecordMedicineNameBean> currentList = selectedDrugAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    UseDrugRecordMedicineNameBean currentBean = list.get(i);
                    // This is set before the id match, so only drugs that were not listed before
                    // keep today's date; a replaced entry brings its own start date.
                    currentBean.setStartTime(DateUtils.getTodayString());
                    // keep already edited entries for drugs that were selected before
                    for (UseDrugRecordMedicineNameBean bean : currentList) {
                        if (currentBean.getId().equals(bean.getId())) {
                            list.set(i, bean);
                        }
                    }
                }
                selectedDrugAdapter.setData(list);
            }
        }
    }

    /**
     * Puts an edited drug back into the batch list. It replaces the first entry with the same id
     * and redraws. An id that is not in the list, or any message other than "modify", changes
     * nothing.
     */
    public void onEventMainThread(ModifyMultiUseDrugItemEvent event) {
        if ("modify".equals(event.getMsg())) {
            UseDrugRecordMedicineNameBean bean = event.getBean();
            String id = bean.getId();
            List<UseDrugRecordMedicineNameBean> data = selectedDrugAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (id.equals(data.get(i).getId())) {
                    data.set(i, bean);
                    selectedDrugAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Runs once from onCreate, after the views are bound. It reads the intent extras and attaches
     * every listener the form needs.
     */
    private void initView() {
        main_left_icon.setVisibility(View.VISIBLE);
        memberId = getIntent().getStringExtra("memberId");
        targetId = getIntent().getStringExtra("targetId");
        main_title.setText("\u65b0\u5efa\u7528\u836f\u8bb0\u5f55");
        selectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Single mode shows the form panel and multi mode shows the list panel. The save
                // button label is switched to match, and selectMode picks the save path in
                // onClick.
                if (checkedId == selectSingleRadioBtn.getId()) {
                    selectMode = "1";
                    singleDrugScroll.setVisibility(View.VISIBLE);
                    multiDrugScroll.setVisibility(View.GONE);
                    addSingleMultiDrugBtn.setText("\u4fdd\u5b58\u641c\u7d22\u5f55\u5165\u7528\u836f\u4fe1\u606f");
                } else if (checkedId == selectMultiRadioBtn.getId()) {
                    selectMode = "2";
                    singleDrugScroll.setVisibility(View.GONE);
                    multiDrugScroll.setVisibility(View.VISIBLE);
                    addSingleMultiDrugBtn.setText("\u4fdd\u5b58\u6a21\u7248\u5f55\u5165\u7528\u836f\u4fe1\u606f");
                }
                LogUtil.logDebug(logTag, "isSingleMultiFlag==" + selectMode);
            }
        });
        mDoseNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text, for example after everything is deleted, needs no clean-up.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    return;
                }
                // Input that is only a dot becomes "0." with the cursor after the dot. setText
                // calls this watcher again with "0.", which no longer matches, so it does not
                // loop.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    mDoseNumEdt.setText(charSequence);
                    mDoseNumEdt.setSelection(2);
                }
                // The dose is kept to at most five digits after the decimal point.
                limitDecimalPlaces(charSequence, 5);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The keyboard follows this field's focus. onClick clears this focus first, so any tap
        // handled there also hides the keyboard.
        mDoseNumEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideSoftKeyboard();
                } else {
                    displaySoftKeyboard();
                }
            }
        });
        // show the clear icon only while an end time is set
        mEndTimeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the end time with the delete icon empties this text, which hides the
                // icon again here.
                if (TextUtils.isEmpty(s)) {
                    mEndTimeDelImg.setVisibility(View.GONE);
                } else {
                    mEndTimeDelImg.setVisibility(View.VISIBLE);
                }
            }
        });

        //multi
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        multiSelectedDrugsRv.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list scrolls together with the outer NestedScrollView
        // instead of on its own.
        multiSelectedDrugsRv.setNestedScrollingEnabled(false);
        selectedDrugAdapter = new MedicineAdapter(this);
        multiSelectedDrugsRv.setAdapter(selectedDrugAdapter);
    }

    /**
     * Holds the batch list. The same items list is read by the multi save, by the add-more screen
     * and by both event handlers, so any change to it shows up in the next save.
     */
    public class MedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;

        public MedicineAdapter(Context context) {
            this.context = context;
        }

        private List<UseDrugRecordMedicineNameBean> items = new ArrayList<>();

        private UseDrugRecordMedicineNameBean getItem(int position) {
            return items.get(position);
        }

        /**
         * Never returns null; if setData was given null, an empty list is created here first.
         */
        public List<UseDrugRecordMedicineNameBean> getData() {
            if (items == null) {
                items = new ArrayList<>();
            }
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Fills one row: the name; a usage line joining method, a fixed label, dose, unit and
         * frequency; the medication state; and the start date with a running day count.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final UseDrugRecordMedicineNameBean bean = getItem(position);
            MedicineViewHolder drugHolder = (MedicineViewHolder) holder;
            if (bean != null) {
                drugHolder.nameTv.setText(bean.getName());
                drugHolder.useMethodTv.setText(bean.getUseMethod() + "  \u4e00\u6b21" + bean.getSingleDose() + bean.getMinPackUnit() + "  " + bean.getFrequency());
                drugHolder.conditionTv.setText("\u7528\u836f\u60c5\u51b5:" + "  " + bean.getMedication());
                if (!TextUtils.isEmpty(bean.getStartTime())) {
                    drugHolder.startTimeTv.setText("\u5f00\u59cb\u65f6\u95f4:" + "  " + bean.getStartTime());
                }
                // number of days in use, counted up to the end time or up to today
                try {
                    if (!TextUtils.isEmpty(bean.getStartTime())) {
                        String startTime = bean.getStartTime();
                        String endTime;
                        int usingDays;
                        try {
                            if (!TextUtils.isEmpty(bean.getEndTime())) {
                                endTime = bean.getEndTime();
                                drugHolder.endTimeTv.setVisibility(View.VISIBLE);
                                drugHolder.endTimeTv.setText("\u7ed3\u675f\u65f6\u95f4:" + "  " + endTime);
                                // If daysBetween(end, today) is not negative, the count runs from
                                // start to today through daysSinceDate; otherwise it is
                                // daysBetween(end, start). The two date pickers use the same rule.
                                if (DateUtils.daysBetween(endTime, DateUtils.getNowDate()) >= 0) {
                                    usingDays = DateUtils.daysSinceDate(startTime);
                                } else {
                                    usingDays = DateUtils.daysBetween(endTime, startTime);
                                }
                            } else {
                                // Without an end time the end row is hidden and days are counted
                                // from start to today. The start text cleared here is written
                                // again below, together with the count.
                                drugHolder.endTimeTv.setVisibility(View.GONE);
                                drugHolder.startTimeTv.setText("");
                                usingDays = DateUtils.daysSinceDate(startTime);
                            }
                            // Adding one counts the start day itself. For example, if
                            // daysSinceDate returns 3, the row shows 4 days.
                            usingDays = usingDays + 1;
                            drugHolder.startTimeTv.setText("\u5f00\u59cb\u65f6\u95f4:" + "  " + bean.getStartTime() + "  \u5df2\u7528\u836f" + usingDays + "\u5929");
                        } catch (ParseException e) {
                            // If a date fails to parse, the start line keeps the text set above,
                            // without a count.
                            e.printStackTrace();
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            drugHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the edit screen with this row's bean and type "multi". The
                    // ModifyMultiUseDrugItemEvent handler above replaces list entries by id.
                    Intent intent = new Intent(AddUseDrugRecordActivity.this, ModifyMultiUseDrugRecordActivity.class);
                    intent.putExtra("type", "multi");
                    intent.putExtra("bean", bean);
                    context.startActivity(intent);
                }
            });
            drugHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound; the item at that
                    // index is removed from items and the whole list is redrawn.
                    notifyItemRemoved(position);
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MedicineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_use_drug_multi_select_drug_list_layout, parent, false));
        }

        /**
         * Stores the given list itself, not a copy, so later changes made through getData act on
         * the caller's list.
         */
        public void setData(List<UseDrugRecordMedicineNameBean> list) {
            items = list;
            notifyDataSetChanged();
        }

        public class MedicineViewHolder extends RecyclerView.ViewHolder {
            TextView nameTv;
            TextView useMethodTv;
            TextView conditionTv;
            TextView startTimeTv;
            TextView endTimeTv;
            LinearLayout editLayout;
            LinearLayout deleteLayout;

            /**
             * The child views are looked up once per holder, so binding a row only sets their text
             * and listeners.
             */
            public MedicineViewHolder(View itemView) {
                super(itemView);
                nameTv = (TextView) itemView.findViewById(R.id.add_use_drug_multi_medicine_name_tv);
                useMethodTv = (TextView) itemView.findViewById(R.id.add_use_drug_multi_use_method_des_name_tv);
                conditionTv = (TextView) itemView.findViewById(R.id.add_use_drug_multi_condition_tv);
                startTimeTv = (TextView) itemView.findViewById(R.id.add_use_drug_multi_start_time_des_tv);
                endTimeTv = (TextView) itemView.findViewById(R.id.add_use_drug_multi_end_time_des_tv);
                editLayout = (LinearLayout) itemView.findViewById(R.id.add_use_drug_multi_medicine_edit_tv);
                deleteLayout = (LinearLayout) itemView.findViewById(R.id.add_use_drug_multi_medicine_delete_tv);
            }
        }
    }

    /**
     * Loads the frequency options and shows them in a bottom sheet.
     */
    private void loadFrequencyOptions() {
        // Shows loading before the request; both the response and error listeners dismiss it.
        showLoading();
        ApiRequests.getHisDictFrequency("0", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject jobj = new JSONObject(response.toString());
                    if (jobj.getString("status").equals("200")) {
                        JSONArray jsonArray = jobj.getJSONArray("data");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<OptionData>>() {
                        }.getType();
                        // Cached in frequencyOptions, so the next tap on the frequency row opens
                        // the sheet directly from onClick without a request.
                        frequencyOptions = gson.fromJson(jsonArray.toString(), listType);
                        if (frequencyOptions != null) {
                            // Picking an item writes its name into the frequency text; the current
                            // text is passed along with the list.
                            GenericBottomSheetDialog buttomSheetDialog = new GenericBottomSheetDialog(AddUseDrugRecordActivity.this, frequencyOptions, mFrequencyTvt.getText().toString(), "\u9009\u62e9\u9891\u7387", new OptionAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(OptionData data) {
                                    mFrequencyTvt.setText(data.getName());
                                }
                            });
                            buttomSheetDialog.show();
                        } else {
                            showToast("\u6682\u65e0\u6570\u636e");
                        }
                    } else {
                        // A status other than "200" shows the server's message, or a fixed toast
                        // when the message is null.
                        String msg = jobj.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("\u6682\u65e0\u6570\u636e");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure frequencyOptions stays null, so the next tap calls this
                // method again.
                dismissLoading();
                showToast("\u6682\u65e0\u6570\u636e");
            }
        });
    }

    /**
     * Loads the usage method options and shows them in a bottom sheet.
     */
    private void loadUseMethodOptions() {
        showLoading();
        ApiRequests.getHisDictUsage("0", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();

                try {
                    JSONObject jobj = new JSONObject(response.toString());
                    if (jobj.getString("status").equals("200")) {
                        JSONArray jsonArray = jobj.getJSONArray("data");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<OptionData>>() {
                        }.getType();
                        // Cached in useMethodOptions for later taps, the same way as the frequency
                        // list.
                        useMethodOptions = gson.fromJson(jsonArray.toString(), listType);
                        if (useMethodOptions != null) {
                            // mark the currently chosen usage method
                            String currentUseMethod = mUseMethodTv.getText().toString();
                            // An option's flag is set only when its name equals the current text
                            // exactly; every other flag is cleared.
                            for (OptionData data : useMethodOptions) {
                                if (data.getName().equals(currentUseMethod)) {
                                    data.setSelectFlag(true);
                                } else {
                                    data.setSelectFlag(false);
                                }
                            }
                            GenericBottomSheetDialog buttomSheetDialog = new GenericBottomSheetDialog(AddUseDrugRecordActivity.this, useMethodOptions, mUseMethodTv.getText().toString(), "\u9009\u62e9\u7528\u6cd5", new OptionAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(OptionData data) {
                                    mUseMethodTv.setText(data.getName());
                                }
                            });
                            buttomSheetDialog.show();
                        } else {
                            showToast("\u6682\u65e0\u6570\u636e");
                        }
                    } else {
                        String msg = jobj.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("\u6682\u65e0\u6570\u636e");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error useMethodOptions stays null, so the next tap on the usage row requests
                // the list again.
                dismissLoading();
                showToast("\u6682\u65e0\u6570\u636e");
            }
        });


    }

    /**
     * Fetches the server details for the picked drug and writes each form field only when the
     * server value is not empty, so values filled from the search result stay otherwise. It is
     * called from onActivityResult after a drug is picked.
     */
    private void loadMedicineDetail(String id) {
        ApiRequests.getMedicineInfoById(id, memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jobj = new JSONObject(response.toString());
                    String msg = jobj.optString("msg");
                    String status = jobj.optString("status");
                    // On a "200" status the data object is parsed into a bean; any other status
                    // shows the server message.
                    if (status.equals("200")) {
                        String dataStr = jobj.optJSONObject("data").toString();
                        UseDrugRecordMedicineNameBean recordBean = JsonUtil.fromJson(dataStr, UseDrugRecordMedicineNameBean.class);
                        if (recordBean != null) {
                            if (!TextUtils.isEmpty(recordBean.getSingleDose())) {
                                mDoseNumEdt.setText(recordBean.getSingleDose());
                            }
                            if (!TextUtils.isEmpty(recordBean.getMinPackUnit())) {
                                mDoseUnitTxt.setText(recordBean.getMinPackUnit());
                            }
                            if (!TextUtils.isEmpty(recordBean.getUseMethod())) {
                                mUseMethodTv.setText(recordBean.getUseMethod());
                            }
                            if (!TextUtils.isEmpty(recordBean.getFrequency())) {
                                mFrequencyTvt.setText(recordBean.getFrequency());
                            }
                            if (!TextUtils.isEmpty(recordBean.getMedication())) {
                                mMedicationTv.setText(recordBean.getMedication());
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
                // On failure only the loading view is dismissed; the form keeps its values from
                // the search result.
                dismissLoading();
            }
        });
    }

    /**
     * Saves all drugs selected in multi mode.
     */
    private void saveMultiRecords() {
        showLoading();
        // Passes the adapter's live list, so every listed drug is sent with all of its edits.
        ApiRequests.saveUseDrugRecords(memberId, selectedDrugAdapter.getData(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                // The flag is reset before the response is parsed, so any outcome, including a
                // parse failure, allows another attempt.
                canSaveMulti = true;
                dismissLoading();

                try {
                    JSONObject jobj = new JSONObject(response.toString());
                    String status = jobj.optString("status");
                    if (status.equals("200")) {
                        JSONObject recordObj = jobj.getJSONObject("data");
                        if (recordObj == null) {
                            return;
                        }
                        // These three refresh events let other screens reload the current list,
                        // the history list and the home history; then the screen closes.
                        EventBus.getDefault().post(new NowUseDrugRecordListRefreshEvent("refresh"));
                        EventBus.getDefault().post(new HistoryUseDrugRecordListRefreshEvent("refresh"));
                        EventBus.getDefault().post(new RefreshHealthConclusionHomeHistoryDataEvent("refresh"));
                        showToast("\u4fdd\u5b58\u6210\u529f");
                        finish();
                    } else {
                        // On a server error the message is shown and the screen stays open, so the
                        // user can save again.
                        String msg = jobj.optString("msg");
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
                canSaveMulti = true;
                dismissLoading();
            }
        });
    }

    /**
     * Saves the single drug record entered in the form.
     */
    private void saveSingleRecord() {
        showLoading();
        // Sends the form fields exactly as displayed. This is reached only after
        // checkRequiredFields has passed, so medicineId is not null here.
        ApiRequests.saveMedicineRecord(memberId, Integer.valueOf(medicineId), mUseMethodTv.getText().toString(),
                mDoseNumEdt.getText().toString(),
                mDoseUnitTxt.getText().toString(), mFrequencyTvt.getText().toString(), mMedicationTv.getText().toString(),
                mStartTimeTv.getText().toString(), mEndTimeTv.getText().toString(), mMedicineNameTv.getText().toString(), spt.getTempUserId(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(logTag, response.toString());
                        // The flag is reset before parsing, so a failed parse still allows another
                        // save.
                        canSaveSingle = true;
                        dismissLoading();
                        try {
                            JSONObject jobj = new JSONObject(response.toString());
                            String status = jobj.optString("status");
                            if (status.equals("200")) {
                                JSONObject recordObj = jobj.getJSONObject("data");
                                String id = recordObj.getString("id");
                                // The summary is built from the form views now, while they still
                                // hold the saved values and before finish.
                                String summary = buildRecordSummary();
                                // The event carrying the new record id, the drug name and the
                                // summary is posted only when the server returned a non-empty id.
                                if (!TextUtils.isEmpty(id)) {
                                    EventBus.getDefault().post(new SendUseDrugMsgEvent("sendMsg", id,
                                            mMedicineNameTv.getText().toString(), summary));
                                }
                                EventTracker.getInstance().trackEvent("medication");
                                showToast("\u4fdd\u5b58\u6210\u529f");
                                // Refreshes the current-record list and the member's drug data,
                                // then closes the screen.
                                EventBus.getDefault().post(new NowUseDrugRecordListRefreshEvent("refresh"));
                                EventBus.getDefault().post(new RefreshHealthUserDragEvent("refresh"));
                                finish();
                            } else {
                                String msg = jobj.optString("msg");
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
                        canSaveSingle = true;
                        dismissLoading();
                    }
                });
    }

    /**
     * Builds a multi-line text from the form. With an end time it has five lines: dose, start,
     * end, medication state and day count, where the last may be empty. Without an end time it has
     * three lines and no day count. Example: frequency "F", dose "2", unit "mg" and method "M"
     * give a first line of F, a fixed label, "2mg" and M, separated by spaces.
     */
    public String buildRecordSummary() {
        String doseLine = mFrequencyTvt.getText().toString() + "    \u4e00\u6b21" + mDoseNumEdt.getText().toString()
                + mDoseUnitTxt.getText().toString() + "    " + mUseMethodTv.getText().toString();
        String startTimeLine = "\u5f00\u59cb\u65f6\u95f4\uff1a" + mStartTimeTv.getText().toString();
        String medicationLine = "\u7528\u836f\u60c5\u51b5\uff1a" + mMedicationTv.getText().toString();
        String endTimeLine = "";
        if (!TextUtils.isEmpty(mEndTimeTv.getText().toString())) {
            endTimeLine = "\u7ed3\u675f\u65f6\u95f4\uff1a" + mEndTimeTv.getText().toString();
        }
        String usingDaysLine = "";
        // The day-count line is added only when a count is shown, and it is used only in the
        // five-line form.
        if (!TextUtils.isEmpty(mUsingTimeDaysTv.getText().toString())) {
            usingDaysLine = "\u670d\u7528\u5929\u6570\uff1a" + mUsingTimeDaysTv.getText().toString() + "\u5929";
        }
        if (!TextUtils.isEmpty(endTimeLine)) {
            return doseLine + "\n" + startTimeLine + "\n" + endTimeLine + "\n" + medicationLine + "\n" + usingDaysLine;
        } else if (TextUtils.isEmpty(endTimeLine)) {
            return doseLine + "\n" + startTimeLine + "\n" + medicationLine;
        }
        return "";
    }

    /**
     * Cuts the text to at most num digits after the first dot and puts it back with the cursor at
     * the end. Example with num 5: "1.234567" has length 8 and the dot at index 1, so 6 digits
     * follow; it becomes subSequence(0, 7), which is "1.23456". setText calls the watcher again,
     * where 5 digits no longer exceed the limit.
     */
    public void limitDecimalPlaces(CharSequence text, int num) {
        // cut the input down to at most num digits after the decimal point
        if (text.toString().contains(".")) {
            // length minus one minus the dot index is the number of characters after the dot.
            if (text.length() - 1 - text.toString().indexOf(".") > num) {
                text = text.toString().subSequence(0,
                        text.toString().indexOf(".") + num + 1);
                mDoseNumEdt.setText(text);
                mDoseNumEdt.setSelection(text.length());
            }
        }
    }

    @OnClick({R.id.add_modify_use_drug_medicine_name_layout, R.id.add_modify_use_drug_use_method_layout,
            R.id.drug_instructions_tv,
            R.id.add_modify_use_drug_end_time_del_img,
            R.id.add_modify_use_drug_frequency_layout,
            R.id.add_modify_use_drug_dose_unit,
            R.id.add_modify_use_drug_start_time_layout,
            R.id.add_modify_use_drug_end_time_layout,
            R.id.add_modify_use_drug_medication_layout,
            R.id.add_use_drugs_save_btn,
            R.id.add_use_drugs_add_multi_drug_btn
    })
    public void onClick(View view) {
        // Clearing focus first hides the keyboard through the focus listener before any sheet,
        // dialog or screen opens.
        mDoseNumEdt.clearFocus();
        Intent intent = null;
        // only the drug search screen is started with request code 1
        int requestCode = 1;
        switch (view.getId()) {

            case R.id.add_modify_use_drug_medicine_name_layout:

                // The search screen starts with request code 1, the only code onActivityResult
                // acts on; the chosen drug comes back there.
                intent = new Intent(this, AddSingleSearchUseDrugActivity.class);
                intent.putExtra("memberId", memberId);
                break;
            case R.id.add_modify_use_drug_use_method_layout:
                // Options cached by an earlier load open right away. Otherwise
                // loadUseMethodOptions fetches them and opens the sheet itself.
                if (useMethodOptions != null) {
                    GenericBottomSheetDialog buttomSheetDialog = new GenericBottomSheetDialog(this, useMethodOptions, mUseMethodTv.getText().toString(), "\u9009\u62e9\u7528\u6cd5", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData data) {
                            mUseMethodTv.setText(data.getName());
                        }
                    });
                    buttomSheetDialog.show();
                } else {
                    loadUseMethodOptions();
                }
                break;
            case R.id.drug_instructions_tv:
                intent = new Intent(this, DrugInstructionInfoActivity.class);
                intent.putExtra("medicineId", medicineId);
                // Request code 0, so onActivityResult does nothing with this screen's result.
                requestCode = 0;
                break;
            case R.id.add_modify_use_drug_end_time_del_img:
                // Clearing the end date counts the days again, from start to today plus one for
                // the start day. With no start date the count is cleared.
                String startTime = mStartTimeTv.getText().toString();
                mEndTimeTv.setText("");
                if (!TextUtils.isEmpty(startTime)) {
                    try {
                        int startDays = DateUtils.daysSinceDate(startTime) + 1;
                        // A count below 1 leaves the earlier count shown.
                        if (startDays > 0) {
                            mUsingTimeDaysTv.setText("" + startDays);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    mUsingTimeDaysTv.setText("");
                }
                break;
            case R.id.add_modify_use_drug_dose_unit:

                // The unit list is built from doseUnits on the first tap and reused after that.
                // The arrow icon turns up while the sheet is open and back down when it is
                // dismissed.
                if (doseUnitOptions != null) {
                    GenericBottomSheetDialog buttomSheetDialog = new GenericBottomSheetDialog(this, doseUnitOptions, mDoseUnitTxt.getText().toString(), "\u9009\u62e9\u5355\u4f4d", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData data) {
                            mDoseUnitTxt.setText(data.getName());
                        }
                    });
                    buttomSheetDialog.show();
                    buttomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Drawable img = getResources().getDrawable(R.drawable.arrow_down_black_icon1);
                            mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                        }
                    });
                    Drawable img = getResources().getDrawable(R.drawable.arrow_up_black_icon1);
                    mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                } else {
                    // First tap: each unit name becomes an OptionData in array order before the
                    // sheet opens.
                    doseUnitOptions = new ArrayList<>();
                    for (String name : doseUnits) {
                        OptionData optionData = new OptionData();
                        optionData.setName(name);
                        doseUnitOptions.add(optionData);
                    }
                    GenericBottomSheetDialog buttomSheetDialog = new GenericBottomSheetDialog(this, doseUnitOptions, mDoseUnitTxt.getText().toString(), "\u9009\u62e9\u5355\u4f4d", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData data) {
                            mDoseUnitTxt.setText(data.getName());
                        }
                    });
                    buttomSheetDialog.show();
                    buttomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Drawable img = getResources().getDrawable(R.drawable.arrow_down_black_icon1);
                            mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                        }
                    });
                    Drawable img = getResources().getDrawable(R.drawable.arrow_up_black_icon1);
                    mDoseUnitTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                }

                break;
            case R.id.add_modify_use_drug_frequency_layout:
                // Frequency options open directly when cached; otherwise loadFrequencyOptions
                // fetches them and opens the sheet.
                if (frequencyOptions != null) {
                    GenericBottomSheetDialog buttomSheetDialog = new GenericBottomSheetDialog(this, frequencyOptions, mFrequencyTvt.getText().toString(), "\u9009\u62e9\u9891\u7387", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData data) {
                            mFrequencyTvt.setText(data.getName());
                        }
                    });
                    buttomSheetDialog.show();
                } else {
                    loadFrequencyOptions();
                }

                break;

            case R.id.add_modify_use_drug_start_time_layout:
                // Each picker checks the chosen date and updates the day count before storing the
                // text.
                pickStartTime(mStartTimeTv.getText().toString(), mStartTimeTv);
                break;

            case R.id.add_modify_use_drug_end_time_layout:
                pickEndTime(mEndTimeTv.getText().toString(), mEndTimeTv);

                break;
            case R.id.add_modify_use_drug_medication_layout:
                // Medication options are built once from medicationStatusNames and reused on later
                // taps.
                if (medicationOptions != null) {
                    GenericBottomSheetDialog buttomSheetDialog = new GenericBottomSheetDialog(this, medicationOptions, mMedicationTv.getText().toString(), "\u9009\u62e9\u7528\u836f\u60c5\u51b5", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData data) {
                            mMedicationTv.setText(data.getName());
                        }
                    });
                    buttomSheetDialog.show();
                } else {
                    medicationOptions = new ArrayList<>();
                    for (String name : medicationStatusNames) {
                        OptionData optionData = new OptionData();
                        optionData.setName(name);
                        medicationOptions.add(optionData);
                    }
                    GenericBottomSheetDialog buttomSheetDialog = new GenericBottomSheetDialog(this, medicationOptions, mMedicationTv.getText().toString(), "\u9009\u62e9\u7528\u836f\u60c5\u51b5", new OptionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(OptionData data) {
                            mMedicationTv.setText(data.getName());
                        }
                    });
                    buttomSheetDialog.show();
                }

                break;
            case R.id.add_use_drugs_save_btn:
                // Single mode checks in order: required fields, then the fast-click check, then
                // the in-flight flag. Only one single-save request runs at a time.
                if ("1".equals(selectMode)) {
                    if (checkRequiredFields()) {
                        if (isFastClick()) {
                            return;
                        }
                        if (canSaveSingle) {
                            canSaveSingle = false;
                            saveSingleRecord();
                        } else {
                            showToast("\u7528\u836f\u4fdd\u5b58\u4e2d");
                        }
                    }
                } else {
                    // Multi mode needs a non-empty batch list. A confirm dialog shows the count,
                    // and only confirm starts saveMultiRecords, under the same fast-click and flag
                    // guards. The dialog is dismissed either way.
                    final List<UseDrugRecordMedicineNameBean> data = selectedDrugAdapter.getData();
                    if (data.size() > 0) {
                        SimpleSelectDialog selectDialog = new SimpleSelectDialog(this, "\u672c\u6b21\u6279\u91cf\u5f55\u5165" +
                                data.size() + "\u6761\u836f\u7269\uff0c\u662f\u5426\u4fdd\u5b58\uff1f", "\u786e\u5b9a", "\u53d6\u6d88");
                        selectDialog.show();
                        selectDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                if (!isFastClick()) {
                                    if (canSaveMulti) {
                                        canSaveMulti = false;
                                        saveMultiRecords();
                                    } else {
                                        showToast("\u7528\u836f\u4fdd\u5b58\u4e2d");
                                    }
                                }
                                selectDialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                selectDialog.dismiss();
                            }
                        });
                    } else {
                        showToast("\u8bf7\u6dfb\u52a0\u836f\u7269");
                    }
                }
                break;
            case R.id.add_use_drugs_add_multi_drug_btn:
                // Opens the recommend screen with the current batch list and type "multi". Request
                // code 0 means onActivityResult ignores its result; the batch list is changed by
                // the SelectMultiRecommendDrugEvent handler.
                intent = new Intent(this, AddMultiUseDrugRecommendActivity.class);
                intent.putExtra("memberId", memberId);
                List<UseDrugRecordMedicineNameBean> list;
                list = selectedDrugAdapter.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // The cast selects the Serializable overload of putExtra for the list.
                intent.putExtra("selectList", (Serializable) list);
                intent.putExtra("type", "multi");
                requestCode = 0;
                break;
        }
        // Only the cases that built an intent start a screen; the sheet, date, clear and save
        // cases leave it null.
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Checks the single-mode fields in order and stops at the first one missing, showing a toast
     * for it. medicineId is checked for null; the text fields count as missing when empty, and the
     * dose also when it is only spaces. The end time is optional.
     */
    private boolean checkRequiredFields() {

        if (medicineId == null) {
            showToast("\u8bf7\u9009\u62e9\u836f\u54c1\u540d\u79f0");
            return false;
        }
        if (TextUtils.isEmpty(mUseMethodTv.getText().toString())) {
            showToast("\u8bf7\u9009\u62e9\u7528\u6cd5");
            return false;
        }
        if (TextUtils.isEmpty(mDoseNumEdt.getText().toString().trim())) {
            showToast("\u8bf7\u8f93\u5165\u5355\u6b21\u7528\u91cf");
            return false;
        }
        if (TextUtils.isEmpty(mFrequencyTvt.getText().toString())) {
            showToast("\u8bf7\u9009\u62e9\u9891\u7387");
            return false;
        }
        if (TextUtils.isEmpty(mMedicationTv.getText().toString())) {
            showToast("\u8bf7\u9009\u62e9\u7528\u836f\u60c5\u51b5");
            return false;
        }
        if (TextUtils.isEmpty(mStartTimeTv.getText().toString())) {
            showToast("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4\uff01");
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful result that carries data is handled; the "select" bean is read and
        // "selected" is logged.
        if (resultCode == RESULT_OK && data != null) {
            SelectItemBean selectItemBean = (SelectItemBean) data.getSerializableExtra("select");
            String selected = data.getStringExtra("selected");
            LogUtil.logDebug(logTag, "selected=" + selected);
            // A result from drug search under request code 1.
            if (requestCode == 1) {
                UseDrugRecordMedicineNameBean recordBean = (UseDrugRecordMedicineNameBean) data.getSerializableExtra("drugBean");
                if (recordBean != null) {
                    mMedicineNameTv.setText(recordBean.getName());
                    // Setting medicineId allows a single save and gives the instruction screen its
                    // id.
                    medicineId = recordBean.getId();
                    // Null values become empty text, so fields left over from a previously picked
                    // drug are cleared.
                    mDoseNumEdt.setText(recordBean.getSingleDose() == null ? "" : recordBean.getSingleDose());
                    mDoseUnitTxt.setText(recordBean.getMinPackUnit() == null ? "" : recordBean.getMinPackUnit());
                    mUseMethodTv.setText(recordBean.getUseMethod() == null ? "" : recordBean.getUseMethod());
                    mFrequencyTvt.setText(recordBean.getFrequency() == null ? "" : recordBean.getFrequency());
                    mMedicationTv.setText(recordBean.getMedication() == null ? "" : recordBean.getMedication());
                    drugInstructionTv.setText(Html.fromHtml("<u>\u836f\u54c1\u8bf4\u660e\u4e66></u>"));
                    // The start date defaults to today only when none was chosen, so a date picked
                    // earlier survives a change of drug. The count is daysSinceDate plus one,
                    // shown only when positive.
                    if (TextUtils.isEmpty(mStartTimeTv.getText().toString())) {
                        mStartTimeTv.setText(DateUtils.getTodayString());
                        String startTime = mStartTimeTv.getText().toString();
                        if (!TextUtils.isEmpty(startTime)) {
                            try {
                                int startDays = DateUtils.daysSinceDate(startTime) + 1;
                                if (startDays > 0) {
                                    mUsingTimeDaysTv.setText("" + startDays);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Server details are fetched last, so they override the search values wherever
                    // they are not empty.
                    loadMedicineDetail(medicineId);
                }
            }
        }
    }

    /**
     * End-date picker. With a start date set, an end date before it (daysBetween(end, start) below
     * zero) shows a toast and returns, leaving the dialog open and the old end date in place.
     * Otherwise the day count is recomputed by the same rule as the list rows. Without a start
     * date the end date is stored and the count is left unchanged.
     */
    private void pickEndTime(String defaultText, final TextView mTextView) {
        final DateSelectDialog dateDialog = new DateSelectDialog(this, defaultText, false);
        dateDialog.show();
        dateDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String text) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    long newTimeLong = sdf.parse(text).getTime();
                    long currentTimeLong = sdf.parse(DateUtils.getNowDate()).getTime();
                    int timeDays;
                    if (!TextUtils.isEmpty(mStartTimeTv.getText().toString())) {
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                int endDays = DateUtils.daysBetween(text, mStartTimeTv.getText().toString());
                                if (endDays < 0) {
                                    showToast("\u7ed3\u675f\u65f6\u95f4\u5e94\u5927\u4e8e\u6216\u8005\u7b49\u4e8e\u5f00\u59cb\u65f6\u95f4");
                                    return;
                                } else {
                                    // an end time in the future counts the days up to today only
                                    if (DateUtils.daysBetween(text, DateUtils.getNowDate()) >= 0) {
                                        timeDays = DateUtils.daysSinceDate(mStartTimeTv.getText().toString());
                                    } else {
                                        timeDays = DateUtils.daysBetween(text, mStartTimeTv.getText().toString());
                                    }
                                    // Adding one counts the start day itself.
                                    timeDays = timeDays + 1;
                                    mUsingTimeDaysTv.setText("" + timeDays);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Reached for an accepted date and also after a parse failure, so a date that does
                // not parse is still stored.
                mTextView.setText(text);
                dateDialog.dismiss();
            }
        });
    }

    /**
     * Start-date picker. A date after today, compared as millisecond values of the parsed
     * yyyy-MM-dd strings, is rejected with a toast and the dialog stays open. Otherwise the days
     * are counted from the new start to today. If an end date is set and daysBetween(end, today)
     * is negative, they are counted to the end date instead; one is then added.
     */
    private void pickStartTime(String defaultText, final TextView mTextView) {
        final DateSelectDialog dateDialog = new DateSelectDialog(this, defaultText, false);
        dateDialog.show();
        dateDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String text) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    long newTimeLong = sdf.parse(text).getTime();
                    long currentTimeLong = sdf.parse(DateUtils.getNowDate()).getTime();
                    int timeDays;
                    if (newTimeLong > currentTimeLong) {
                        showToast("\u9009\u62e9\u5f00\u59cb\u65e5\u671f\u5e94\u5c0f\u4e8e\u6216\u7b49\u4e8e\u4eca\u5929\u65e5\u671f");
                        return;
                    } else {
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                timeDays = DateUtils.daysSinceDate(text);
                                if (!TextUtils.isEmpty(mEndTimeTv.getText().toString())) {
                                    // an end time in the future counts the days up to today only
                                    if (DateUtils.daysBetween(mEndTimeTv.getText().toString(), DateUtils.getNowDate()) >= 0) {
                                        timeDays = DateUtils.daysSinceDate(text);
                                    } else {
                                        timeDays = DateUtils.daysBetween(mEndTimeTv.getText().toString(), text);
                                    }
                                }
                                timeDays = timeDays + 1;
                                // A result that is not positive keeps the earlier count. For
                                // example, if daysBetween(end, start) returns -3, the result is -2
                                // and nothing is written.
                                if (timeDays > 0) {
                                    mUsingTimeDaysTv.setText("" + timeDays);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Like the end picker, this runs after a parse failure as well, so the chosen text
                // is stored anyway.
                mTextView.setText(text);
                dateDialog.dismiss();

            }
        });
    }

}
