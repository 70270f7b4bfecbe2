/*
 * Lets the user add a new exercise record or edit an existing one, picked by the "type" intent
 * extra: "modify" means edit and any other value means add. onCreate binds the views, registers
 * with EventBus and calls initData. initData fills the start and end times and the weight, wires
 * the save button, and builds the sport-type list, which getData loads on first layout, on
 * pull-to-refresh or on a retry tap. Tapping a list row writes the shared typeTitle, typeCode and
 * metValue fields. The save button checks input with hasMissingInput, then calls saveRecord or
 * updateRecord; on status "200" either one posts RefreshSportRecordDayNumEvent and closes the
 * screen.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.MemberInfoItemBean;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.MessageHighlighter;
import com.taldedex.zxx.view.pickview.TimePickerView;
import com.taldedex.zxx.yjx.entity.SportRecordItemBean;
import com.taldedex.zxx.yjx.eventbus.RefreshBaseBodyItemRecordListEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshSportRecordDayNumEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/编辑运动记录
 */
public class AddUpdatePatientSportRecordActivity extends BaseActivity {
    /**
     * ButterKnife fills these views in onCreate after setContentView, so they are null until
     * ButterKnife.bind has run; initData is called after that for this reason.
     */
    @BindView(R.id.add_sport_record_end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.add_sport_record_start_time_tv)
    TextView mStatTimeTv;
    /**
     * Shown only in modify mode; in add mode the read-only mWeightTv row is shown instead, and
     * hasMissingInput reads the weight from whichever one matches actionType.
     */
    @BindView(R.id.add_sport_record_weight_edit_et)
    EditText mWeightEdt;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.item_recyclerView)
    RecyclerView myRecycleView;
    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    @BindView(R.id.add_sport_record_weight_tv)
    TextView mWeightTv;
    @BindView(R.id.add_sport_record_weight_layout)
    LinearLayout mWeightLayout;
    @BindView(R.id.add_sport_record_weight_edit_layout)
    LinearLayout mWeightEditLayout;


    private String logTag = "AddUpdatePatientSportRecordActivity==";
    /**
     * Code of the chosen sport type. It is set from the edited record, from getData when a list
     * title equals typeTitle, or by tapping a row; hasMissingInput blocks saving while it is null.
     */
    private String typeCode;
    private String weight;
    /**
     * The Date fields bound the two pickers; the matching Str fields are the texts sent by
     * saveRecord and updateRecord.
     */
    private Date startTime;
    private Date endTime;
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Read from the "metValue" key of the chosen item's extend JSON, or from the record in modify
     * mode; it stays null in add mode until a row with that key is tapped.
     */
    private String metValue;
    private String typeTitle;
    /**
     * Optional day passed in add mode; it replaces today's date in the default start time.
     */
    private String date;
    private SportItemAdapter adapter;
    /**
     * Holds the "type" extra; only the exact string "modify" selects edit mode.
     */
    private String actionType;
    private SportRecordItemBean sportRecord;
    /**
     * Set only from the edited record and sent only by updateRecord.
     */
    private String recordId;

    private long lastClickTime;//定义变量，记录上一次点击的时间

    /**
     * 获取体检指标信息
     */
    private void loadWeight() {
        // Asks the server for the user's weight. A "200" status with a non-empty weight shows it
        // with a "kg" suffix. Otherwise a highlighted prompt says the weight is missing. The
        // suffix matters: in add mode hasMissingInput takes the weight from this text only when it
        // ends in "kg", so the prompt text counts as no weight. Network errors are ignored and
        // leave the text as it was.
        ApiRequests.getSportWeight(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject organResponse) {
                LogUtil.logDebug(logTag, organResponse.toString());
                try {
                    JSONObject organRootObject = new JSONObject(organResponse.toString());
                    String organStatus = organRootObject.getString("status");
                    if (organStatus.equals("200")) {
                        JSONObject data = organRootObject.getJSONObject("data");
                        // The field is set here too, but hasMissingInput overwrites it from the
                        // displayed text before any request is sent.
                        weight = data.getString("weight");
                        if (!data.isNull("weight") && !TextUtils.isEmpty(weight)) {
                            mWeightTv.setText(weight + "kg");
                        } else {
                            mWeightTv.setText(MessageHighlighter.highlight("生理信息中体重未填写,去完善", 11, 14));
                        }
                    }
                } catch (JSONException e) {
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
     * Returns true when input is incomplete. It shows one toast for the first missing field and
     * stops checking. It also fills weight as a side effect, and the save and update requests send
     * that value.
     */
    private boolean hasMissingInput() {
        if (mStatTimeTv.getText().toString().trim().equals("")) {
            showToast("请选择开始时间");
            return true;
        }

        if (mEndTimeTv.getText().toString().trim().equals("")) {
            showToast("请选择结束时间");
            return true;
        }

        // Example: in add mode "65kg" becomes "65", while the prompt text does not end in "kg" and
        // gives "", which triggers the weight toast below.
        if ("modify".equals(actionType)){
            weight = mWeightEdt.getText().toString().trim();
        }else{
            weight = mWeightTv.getText().toString().trim().endsWith("kg") ? mWeightTv.getText().toString().replace("kg", "").trim() : "";
        }


        if(TextUtils.isEmpty(weight)){
            showToast("请完善体重信息");
           return true;
        }


        // In add mode typeTitle starts null, so getData matches no title and the user has to tap a
        // row before both values are set.
        if (this.typeCode == null || this.metValue == null) {
            showToast("请选择运动类型");
            return true;
        }
        return false;
    }

    /**
     * 保存添加运动记录信息
     */
    private void saveRecord() {
        // Both listeners call dismissLoading, so the loading dialog closes on success, on a
        // non-200 status and on a network error. A JSON parse failure also leaves it closed,
        // because dismissLoading runs before the try.
        showLoading();
        ApiRequests.saveSportRecord(startTimeStr, endTimeStr, typeCode, typeTitle, metValue, weight, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject rootObject = new JSONObject(response.toString());
                    String status = rootObject.getString("status");
                    // On "200" the event tells other screens to reload their day counts and the
                    // activity closes. Any other status shows a save-failed toast and keeps the
                    // form open, so the user can tap save again once the 1000 ms throttle has
                    // passed.
                    if (status.equals("200")) {
                        EventBus.getDefault().post(new RefreshSportRecordDayNumEvent("refresh"));
                        finish();
                    } else {
                        showToast("保存失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("添加失败");
                dismissLoading();
            }
        });
    }

    /**
     * Shared by both pickers; each show method builds a new picker and overwrites this reference.
     */
    TimePickerView timePicker;

    /**
     * Opens at the current endTime and accepts a date equal to or later than startTime. Example:
     * with start 10:00, picking 09:30 shows a toast and keeps the old end, while 10:00 is
     * accepted. The accepted time is formatted without seconds and becomes both endTimeStr and the
     * displayed text.
     */
    private void showEndTimePicker() {
        timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        timePicker.setTime(endTime);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        //时间选择后回调
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                if (date.getTime() < startTime.getTime()) {
                    showToast("结束时间应大于开始时间");
                } else {
                    endTime = date;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    endTimeStr = format.format(endTime);
                    mEndTimeTv.setText(endTimeStr);
                    LogUtil.logDebug(logTag, "selectTime==" + endTimeStr);
                }
            }
        });
        timePicker.show();
    }

    /**
     * Opens at startTime and rejects a date later than endTime. The check is skipped while endTime
     * is null, and an equal time is accepted. Like the end picker, it does not check the one-day
     * span used for the default end time in initData.
     */
    private void showStartTimePicker() {
        timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        timePicker.setTime(startTime);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        //时间选择后回调
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (endTime != null && date.getTime() > endTime.getTime()) {
                    showToast("开始时间应小于结束时间");
                } else {
                    startTime = date;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    startTimeStr = format.format(startTime);
                    mStatTimeTv.setText(startTimeStr);
                }


            }
        });
        timePicker.show();
    }

    /**
     * ButterKnife sends clicks from these five views here. The weight row opens the body-info list
     * with a fixed item id, title, unit and the current temporary member id. When that screen
     * posts RefreshBaseBodyItemRecordListEvent, onEventMainThread reloads the weight shown in this
     * form.
     */
    @OnClick({R.id.add_sport_record_end_time_layout, R.id.add_sport_record_start_time_layout, R.id.add_sport_record_weight_layout, R.id.empty, R.id.network})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_sport_record_start_time_layout:
                showStartTimePicker();
                break;
            case R.id.add_sport_record_end_time_layout:
                showEndTimePicker();
                break;
            case R.id.add_sport_record_weight_layout:
                Intent weightIntent = new Intent(this, BaseBodyInfoItemRecordListActivity.class);
                weightIntent.putExtra("itemId", "78");
                weightIntent.putExtra("title", "体重");
                weightIntent.putExtra("unit", "kg");
                weightIntent.putExtra("memberId", spt.getTempUserId());
                startActivity(weightIntent);
                break;
            case R.id.empty:
            case R.id.network:

                // View.post queues the runnable on the UI thread, so the spinner is turned on and
                // the reload starts after the current click handling ends.
                myRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(true);
                        getData();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Loads the sport-type list under a fixed parent code. The spinner is stopped first, so it
     * stops even if parsing fails. Any exception in the handler is caught and only printed, which
     * leaves the adapter as it was.
     */
    private void getData() {

        ApiRequests.listSubCategories("10050240010000000", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mSwipeLayout.setRefreshing(false);
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject rootObject = new JSONObject(response.toString());
                    String msg = rootObject.optString("msg");
                    String status = rootObject.optString("status");
                    if ("200".equals(status)) {
                        mNoNetWorkView.setVisibility(View.GONE);
                        // Gson turns the "data" array into MemberInfoItemBean objects through a
                        // TypeToken, because a generic ArrayList type cannot be passed as a plain
                        // class.
                        JSONArray dataArray = rootObject.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<MemberInfoItemBean>>() {
                        }.getType();
                        List<MemberInfoItemBean> list = gson.fromJson(dataArray.toString(), type);
                        if (list != null) {
                            if (list.size() > 0) {
                                // This loop restores the selection in modify mode: the item whose
                                // title equals the record's typeTitle is flagged, and typeCode is
                                // taken from it. If several titles match, each one is flagged and
                                // typeCode keeps the last match's code.
                                for (MemberInfoItemBean memberInfoItemBean : list) {
                                    if (memberInfoItemBean.getTitle().equals(typeTitle)) {
                                        typeCode = memberInfoItemBean.getCode();
                                        memberInfoItemBean.setSelectFlag(true);
                                    }
                                }
                                adapter.setData(list);
                                mEmptyView.setVisibility(View.GONE);

                            } else {
                                list.clear();
                                adapter.setData(list);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            list.clear();
                            adapter.setData(list);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (msg != null) {
                            showToast(msg);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the no-network image replaces the empty image; tapping either
                // image calls getData again through onClick.
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mSwipeLayout.setRefreshing(false);
                showToast(getResources().getString(R.string.no_network));
            }
        });


    }

    /**
     * Sets up the whole form. The mode must be known before the weight views and default times are
     * chosen, and the adapter must exist before the layout listener at the end calls getData.
     */
    private void initData() {
        actionType = getIntent().getStringExtra("type");
        // main_left_icon, up_info and main_right_layout come from BaseActivity; the right-side
        // header area, labelled save, acts as the save button set up below.
        showView(main_left_icon, up_info);
        up_info.setText("保存");
        showView(main_left_icon);
        main_right_layout.setEnabled(true);
        // Edit mode shows the editable weight field and hides the tappable weight row, because the
        // weight comes from the record rather than from loadWeight.
        if ("modify".equals(actionType)) {
            mWeightEditLayout.setVisibility(View.VISIBLE);
            mWeightLayout.setVisibility(View.GONE);
            setTopTitle("编辑运动");
            // If the "bean" extra is missing, every field stays null and the time texts stay
            // empty, so hasMissingInput stops at the start-time toast.
            sportRecord = (SportRecordItemBean) getIntent().getSerializableExtra("bean");
            if (sportRecord != null) {
                recordId = sportRecord.getId();
                typeCode = sportRecord.getTypeCode();
                typeTitle = sportRecord.getTypeTitle();
                metValue = sportRecord.getTypeMet();
                mStatTimeTv.setText(sportRecord.getStartTimeString());
                mEndTimeTv.setText(sportRecord.getEndTimeString());

                // Both parses share one try block, so a bad start string also skips parsing the
                // end string; the texts set above are shown either way.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    if (!TextUtils.isEmpty(sportRecord.getStartTimeString())) {
                        startTime = format.parse(sportRecord.getStartTimeString());
                        startTimeStr=sportRecord.getStartTimeString();
                    }
                    if (!TextUtils.isEmpty(sportRecord.getEndTimeString())) {
                        endTime = format.parse(sportRecord.getEndTimeString());
                        endTimeStr=sportRecord.getEndTimeString();
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
               // weight is set here from the record, but hasMissingInput() later replaces it with
               // the field's text.
               weight=sportRecord.getWeight();
                // The edit field is filled only when the record has a weight; otherwise it stays
                // empty and validation asks for a weight.
                if (!TextUtils.isEmpty(sportRecord.getWeight()))
                    mWeightEdt.setText(sportRecord.getWeight());
            }
        } else {
            // Add mode builds default times. If a date extra D is given and the clock reads 14:25,
            // the start is "D 14:25"; without one it is DateUtils.getNowMinute().
            setTopTitle("记录运动");
            date = getIntent().getStringExtra("date");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String timeStr = new SimpleDateFormat("HH:mm").format(new Date());
            String startTimeStr= DateUtils.getNowMinute();
            if(!TextUtils.isEmpty(date)){
                   startTimeStr=date+" "+timeStr;
            }
            try {
                startTime = format.parse(startTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //设置运动记录有效期不能超过一天
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(startTime);
            calendar.add(Calendar.DAY_OF_MONTH,1);
            Date nextDayTime=calendar.getTime();
            LogUtil.logDebug(logTag, "startTime的nextDayTime---" + nextDayTime);

            // The "this." prefix is needed because a local variable named startTimeStr hides the
            // field in this branch.
            this.startTimeStr=DateUtils.formatDateTime(startTime);
            LogUtil.logDebug(logTag, "startDateStr==" + this.startTimeStr);
            // The end defaults to start plus 3,600,000 ms, which is one hour, so a 14:25 start
            // gives a 15:25 end. Only if that passes nextDayTime is the end pulled back to 60,000
            // ms before it.
            long endTimeLng=startTime.getTime()+1*60*60*1000;
            if(endTimeLng>nextDayTime.getTime()){
                endTimeLng=nextDayTime.getTime()-60*1000;
                endTime=new Date(endTimeLng);
            }else{
                endTime=new Date(endTimeLng);
            }

            endTimeStr=DateUtils.formatDateTime(endTime);

            mStatTimeTv.setText(this.startTimeStr);
            mEndTimeTv.setText(endTimeStr);
            // Only add mode fetches the weight from the server; edit mode keeps the record's value
            // in the edit field.
            loadWeight();
        }

        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!hasMissingInput()) {
                    // The gap check uses a strict greater-than. Example: with taps at t and t+800
                    // the second shows the repeat-click toast, and a tap at t+1200 goes through; a
                    // gap of exactly 1000 ms is still rejected.
                    long currentTime = System.currentTimeMillis();
                    //判断是否在1000毫秒内
                    if (currentTime - lastClickTime > 1000) {
                        //可以点击的时候，取现在的时间  
                        lastClickTime = currentTime;//记录这一次点击的时间
                        if ("modify".equals(actionType)) {
                            updateRecord();
                        } else {
                            // hasMissingInput() returns true when something is missing, so a save
                            // or update starts only when it returns false. The throttle check comes
                            // after validation, so a rejected tap never updates lastClickTime.
                            saveRecord();
                        }

                    } else {
                        showToast("请勿重复点击保存");

                    }

                }
            }
        });

        //列表初始化
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        myRecycleView.setLayoutManager(linearLayout);
        // Turning off nested scrolling stops the RecyclerView from sending its scroll events to
        // scrolling parents.
        myRecycleView.setNestedScrollingEnabled(false);
        // The adapter is created here, before any getData call, because getData's response handler
        // calls adapter.setData.
        adapter = new SportItemAdapter(this);
        myRecycleView.setAdapter(adapter);

        mSwipeLayout.setColorSchemeColors(0xff437845, 0xffE44F98, 0xff2FAC21);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });
        // The listener removes itself on its first call, so this automatic first load runs once
        // after layout. Later loads come from pull-to-refresh or from the retry taps in onClick.
        mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSwipeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });

    }

    /**
     * Works like saveRecord but calls saveExerciseRecord with recordId. A non-200 status and a
     * network error both show the edit-failed toast, and success posts the same refresh event and
     * closes the screen.
     */
    private void updateRecord() {
        showLoading();
        ApiRequests.saveExerciseRecord(recordId, startTimeStr, endTimeStr, typeCode, typeTitle, metValue, weight, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject rootObject = new JSONObject(response.toString());
                    String status = rootObject.getString("status");
                    if (status.equals("200")) {
                        EventBus.getDefault().post(new RefreshSportRecordDayNumEvent("refresh"));
                        finish();
                    } else {
                        showToast("修改失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("修改失败");
                dismissLoading();
            }
        });

    }

    /**
     * An inner, non-static class, so the row click handler writes the activity's metValue,
     * typeTitle and typeCode directly. Before the first setData the list is an empty ArrayList, so
     * the item count is zero.
     */
    public class SportItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<MemberInfoItemBean> items = new ArrayList<>();
        private Context context;


        public SportItemAdapter(Context context) {
            this.context = context;

        }

        private MemberInfoItemBean getItem(int position) {
            return items.get(position);
        }

        /**
         * Returns the live list, not a copy; the click handler changes the selection flags on
         * these same objects.
         */
        public List<MemberInfoItemBean> getData() {
            return this.items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The check icon follows each item's selectFlag. The description shows "(metTitle)" from
         * the item's extend JSON. A JSON null metTitle or an extend string that does not parse
         * leaves the description text unchanged.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int holderPosition) {
            final MemberInfoItemBean item = getItem(holderPosition);
            if (item != null) {
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    if (item.getSelectFlag()) {
                        viewHolder.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.checkIcon.setVisibility(View.GONE);
                    }
                    String extend = item.getExtend();
                    if (!TextUtils.isEmpty(extend)) {
                        try {
                            JSONObject extendObject = new JSONObject(extend);
                            extendObject.getString("metValue");
                            String metTitle = extendObject.getString("metTitle");
                            if(!extendObject.isNull("metTitle")){
                                viewHolder.description.setText("(" + metTitle + ")");
                            }
                        } catch (JSONException e) {
                        }
                    }
                    viewHolder.title.setText(item.getTitle());
                    // After a tap exactly one item is flagged: every flag is cleared and then only
                    // the tapped one is set. metValue keeps its earlier value when this item's
                    // extend is empty or has no "metValue" key. notifyDataSetChanged redraws every
                    // row so the old check icon disappears.
                    viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (MemberInfoItemBean memberInfoItemBean : getData()) {
                                memberInfoItemBean.setSelectFlag(false);
                            }
                            String extend = item.getExtend();
                            if (!TextUtils.isEmpty(extend)) {
                                try {
                                    JSONObject extendObject = new JSONObject(extend);
                                    metValue = extendObject.getString("metValue");
                                } catch (JSONException e) {
                                }
                            }
                            item.setSelectFlag(true);
                            typeTitle = item.getTitle();
                            typeCode = item.getCode();
                            notifyDataSetChanged();
                        }
                    });
                }
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_select_item, parent, false));
        }

        /**
         * Stores the caller's list reference without copying it and redraws every row.
         */
        public void setData(List<MemberInfoItemBean> list) {
            this.items = list;
            notifyDataSetChanged();
        }


        /**
         * Looks up the four row views once per holder, so binding does not search the layout
         * again.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            //item中的控件
            TextView title;
            TextView description;
            ImageView checkIcon;
            LinearLayout itemLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.select_item);
                description = (TextView) itemView.findViewById(R.id.select_item_des);
                checkIcon = (ImageView) itemView.findViewById(R.id.select_item_right_img);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.select_item_layout);


            }
        }

    }

    /**
     * The order matters: the layout must be set before ButterKnife binds the views, and initData
     * runs last because it uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_sport_record_layout);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match the register call in onCreate, so events no longer
        // reach this activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With greenrobot EventBus, a method named onEventMainThread is called on the main thread, so
     * updating the weight text here is allowed. Messages other than "refresh", "first" and "empty"
     * are ignored.
     */
    public void onEventMainThread(RefreshBaseBodyItemRecordListEvent event) {
        if (event.getMsg().equals("refresh") || event.getMsg().equals("first") || event.getMsg().equals("empty")) {
            loadWeight();
        }
    }

}
