/*
 * Shows a patient's exercise records for one selected day under a month calendar that marks the
 * days that have records. initView places the calendar, the add button and the total-calories text
 * in a header view on the refreshable list, then posts loadDayRecords. Its response turns the day
 * counts into a map for renderCalendar, which builds the calendar, wires its listeners and calls
 * refreshData. refreshData clears the list and calls loadDaySummary, which fills the list and the
 * total for selectedDate, the day string that both loaders and the add button read. Paging the
 * calendar calls loadMonthRecords to update that month's marks, and an EventBus event reloads both
 * the marks and the day.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.SportRecordListAdapter;
import com.taldedex.zxx.yjx.entity.HealthSportRecordParentData;
import com.taldedex.zxx.yjx.entity.MonthDayCountDataListBean;
import com.taldedex.zxx.yjx.eventbus.RefreshSportRecordDayNumEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangePosListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarPagerAdapter;
import com.othershe.calendarview.weiget.CalendarView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientSportRecordActivity extends BaseActivity  implements View.OnClickListener{

    @BindView(R.id.default_recycleView)
    RefreshRecyclerView mRecyclerView;
    /**
     * Holds the header view plus the day's records; it is cleared before every summary load
     * because loadDaySummary appends to it.
     */
    private SportRecordListAdapter adapter;

    CalendarView calendarView;
    private View headerView;
    private String logTag = "PatientHealthRecordAct--";
    /**
     * Passed to renderCalendar whenever a response gives no day counts, so the calendar is still
     * built, just with no marks.
     */
    private HashMap<String, String> emptyMap = new HashMap<>();

    /**
     * Last parsed list of per-day counts, overwritten by both loadDayRecords and loadMonthRecords.
     */
    List<MonthDayCountDataListBean> dayCountList;
    TextView emptyTv;
    TextView dateChartTitle;
    /**
     * Day shown in the list, in the yyyy-MM-dd form that renderCalendar parses and onSingleChoose
     * builds; it starts as today's string and is read by the add button, loadDayRecords and
     * loadDaySummary.
     */
    private String selectedDate;
    /**
     * Counter of summary requests; each loadDaySummary call takes the next value, and its
     * callbacks act only if no later call has started since.
     */
    private int daySummaryRequest;
    TextView addTv;
    TextView totalKcalTv;
    TextView titleDesTv;

    private void initView() {
        selectedDate = DateUtils.getTodayString();
        adapter = new SportRecordListAdapter(this);
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Inflated without a parent, so layout params are set explicitly below before the view is
        // handed to the adapter as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.add_health_sport_record_top_layout, null);
        calendarView = (CalendarView) headerView.findViewById(R.id.schedule_history_calendar);
        addTv = headerView.findViewById(R.id.sport_record_add_tv);
        titleDesTv = headerView.findViewById(R.id.top_title_des_tv);
        totalKcalTv = headerView.findViewById(R.id.sport_record_total_kcal_tv);
        emptyTv = headerView.findViewById(R.id.schedule_record_empty_tv);
        dateChartTitle = (TextView) headerView.findViewById(R.id.schedule_history_date_chart_title);
        emptyTv.setOnClickListener(this);

        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatientSportRecordActivity.this, AddUpdatePatientSportRecordActivity.class);
                // The add screen gets the currently selected day as its "date" extra.
                intent.putExtra("date", selectedDate);
                startActivity(intent);
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(layoutParams);
        adapter.setHeader(headerView);
        // Pull-to-refresh reloads only the day's list and total, not the calendar marks.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                refreshData(true);
            }
        });
        // Deferred to a later pass of the UI thread so the refresh indicator is shown on the
        // attached list; loadDayRecords then builds the calendar.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                loadDayRecords();
            }
        });

        // The empty hint shows until a summary response hides it.
        emptyTv.setVisibility(View.VISIBLE);
    }


    /**
     * 加载月份的运动记录
     */
    private void loadMonthRecords(final int pos, String time) {
        // time is the zero-padded year-month built in onPagerChanged, so appending "-01" requests
        // from the first day of the paged month, whereas loadDayRecords sends the full selected
        // date.
        String formatTime = time + "-01";
        ApiRequests.listSportEveryDay(formatTime, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                LogUtil.logDebug(logTag, arg0.toString());
                mRecyclerView.dismissSwipeRefresh();
                try {
                    JSONObject json = new JSONObject(arg0.toString());
                    if (json.getString("status").equals("200")) {
                        String jsonStr = json.getString("data");
                        // A literal "null" data string means there are no marks to apply, and the
                        // calendar is left as it is.
                        if (jsonStr == null || "null".equals(jsonStr)) {
                            return;
                        }
                        JSONArray jsonArray = json.getJSONArray("data");
                        Gson gson = new Gson();
                        Type userListType = new TypeToken<List<MonthDayCountDataListBean>>() {}.getType();

                        //获取打卡天记录
                        dayCountList = gson.fromJson(jsonArray.toString(), userListType);

                        if(dayCountList != null && dayCountList.size() > 0) {
                            HashMap<String, String> map = new HashMap<>();
                            // Each record time becomes a key mapped to its count; if a record time
                            // repeats, the last count in the list wins.
                            for (MonthDayCountDataListBean bean : dayCountList) {
                                map.put(bean.getRecordTime(), bean.getNum());
                            }
                            // The new marks take effect by telling the pager adapter which page is
                            // current and redrawing it; pos comes from the pager callback.
                            calendarView.setSpecifyMap(map);
                            ((CalendarPagerAdapter) calendarView.getAdapter()).setCurrentMonthPos(pos);
                            ((CalendarPagerAdapter) calendarView.getAdapter()).notifyDataSetChanged();
                        }
                    }
                    else {
                        // On a non-200 status the server message is shown and the marks stay
                        // unchanged.
                        String msg = json.optString("msg");
                        if (msg !=null) {
                            showToast(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On a network error only the refresh indicator is cleared.
                mRecyclerView.dismissSwipeRefresh();
            }
        });
    }


    /**
     * 加载日历组件
     *
     * @param map 标记当月有锻炼计划的记录
     */
    private void renderCalendar(HashMap<String, String> map) {
        // Starts from today as a year, month, day array and switches to selectedDate when one is
        // set, so a rebuild after an event keeps the chosen day and its month.
        int[] dateInts = CalendarUtil.getCurrentDate();
        if (!TextUtils.isEmpty(selectedDate)) {
            Date selectedDateTime = DateUtils.parseDate(selectedDate, "yyyy-MM-dd");
            dateInts = CalendarUtil.getCurrentDate(selectedDateTime);
        }

        // A null map is replaced with an empty one, so setSpecifyMap gets a map from here on.
        if (map == null)
            map = new HashMap<>();

        // The calendar is limited to the fixed start and end months, opens on the chosen month and
        // preselects the chosen day; these strings use dots and unpadded numbers, unlike
        // selectedDate.
        calendarView.setSpecifyMap(map)
                .setStartEndDate("2000.1", "2050.12")
                .setInitDate(dateInts[0] + "." + dateInts[1])
                .setSingleDate(dateInts[0] + "." + dateInts[1] + "." + dateInts[2])
                .init();
        // The month is zero-padded for the title: 3 gives "03", while 11 stays "11".
        dateChartTitle.setText(dateInts[0] + "-" + (dateInts[1] < 10 ? "0" + dateInts[1] : dateInts[1]));
        calendarView.setOnPagerChangePosListener(new OnPagerChangePosListener() {
            @Override
            public void onPagerChanged(int pos, int[] date) {
                // Each page change updates the title and fetches marks for the new month, passing
                // the same padded year-month string that loadMonthRecords extends with "-01".
                dateChartTitle.setText(date[0] + "-" + (date[1] < 10 ? "0" + date[1] : date[1]));
                String dateStr = date[0] + "-" + (date[1] < 10 ? "0" + date[1] : date[1]);
                loadMonthRecords(pos, dateStr);
            }
        });

        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                int[] solars = date.getSolar();
                dateChartTitle.setText(solars[0] + "-" + (solars[1] < 10 ? "0" + solars[1] : solars[1]));

                // Only days whose type is 1 change the selection; tapping other days still updates
                // the title above but leaves the list as it is.
                if (date.getType() == 1) {
                    int year = date.getSolar()[0];
                    int month = date.getSolar()[1];
                    int day = date.getSolar()[2];
                    // Builds the padded yyyy-MM-dd form, so month 3 and day 7 end in "-03-07".
                    // This matches what renderCalendar parses and what both requests send.
                    String selectDate = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                    selectedDate = selectDate;
                    // The calendar's own selection takes dotted, unpadded numbers.
                    calendarView.setSingleDate(solars[0] + "." + solars[1] + "." + solars[2]);
                    refreshData(true);
                }

            }
        });

        // The arrow buttons page the calendar one month back or forward.
        headerView.findViewById(R.id.schedule_history_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.lastMonth();
            }
        });

        headerView.findViewById(R.id.schedule_history_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.nextMonth();
            }
        });
        // Each calendar build ends with a reload of the day, so a loadDayRecords response that
        // reaches here also refreshes the list and total.
        refreshData(true);
    }

    /**
     * 加载打卡天数记录并初始化日历
     */
    private void loadDayRecords() {
        // Sends the full selected date rather than a month start, and every outcome calls
        // renderCalendar, so the calendar is built even on an error or an empty result. This
        // includes a "data" of null.
        ApiRequests.listSportEveryDay(selectedDate, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                LogUtil.logDebug(logTag, arg0.toString());
                mRecyclerView.dismissSwipeRefresh();
                try {
                    JSONObject json = new JSONObject(arg0.toString());
                    if (json.getString("status").equals("200")) {
                        String jsonStr = json.getString("data");
                        if (jsonStr == null || "null".equals(jsonStr)) {
                            renderCalendar(emptyMap);
                            return;
                        }
                        JSONArray jsonArray = json.getJSONArray("data");
                        Gson gson = new Gson();
                        Type userListType = new TypeToken<List<MonthDayCountDataListBean>>() {}.getType();

                        //获取打卡天记录
                        dayCountList = gson.fromJson(jsonArray.toString(), userListType);
                        if(dayCountList != null) {
                            if (dayCountList.size() > 0) {

                                // Same record-time-to-count mapping as loadMonthRecords, but the
                                // result goes to renderCalendar for a full rebuild instead of a
                                // redraw.
                                HashMap<String, String> map = new HashMap<>();
                                for (MonthDayCountDataListBean bean : dayCountList) {
                                    map.put(bean.getRecordTime(), bean.getNum());
                                }
                                renderCalendar(map);
                            } else
                                renderCalendar(emptyMap);
                        }
                        else {
                            renderCalendar(emptyMap);
                        }
                    }
                    else {
                        String msg = json.optString("msg");
                        if (msg !=null) {
                            showToast(msg);
                        }
                        renderCalendar(emptyMap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                mRecyclerView.dismissSwipeRefresh();
                renderCalendar(emptyMap);
            }
        });
    }

    private void loadDaySummary() {
        // The number is taken before sending so both callbacks can compare it with the field. If
        // refreshData runs twice as requests 1 and 2, a late reply to 1 finds the counter at 2 and
        // is dropped, so its items are not appended to the list that was cleared for 2.
        final int request = ++daySummaryRequest;
        ApiRequests.getExerciseRecordsByTime(selectedDate, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                if (request != daySummaryRequest) {
                    return;
                }
                LogUtil.logDebug(logTag, arg0.toString());
                mRecyclerView.dismissSwipeRefresh();
                // The empty hint is hidden first and shown again below only if the day has no
                // records or the status is not 200.
                emptyTv.setVisibility(View.GONE);
                try {
                    JSONObject json = new JSONObject(arg0.toString());
                    String msg = json.optString("msg");
                    if (json.optString("status").equals("200")) {
                        JSONObject data = json.optJSONObject("data");
                        if (data == null || "null".equals(data)) {
                            return;
                        } else {
                            // The heading says today only when selectedDate equals today's string;
                            // otherwise it names the date.
                            if (DateUtils.getTodayString().equals(selectedDate))
                                titleDesTv.setText("今日  消耗卡路里");
                            else
                                titleDesTv.setText(selectedDate + "  消耗卡路里");

                            HealthSportRecordParentData bean = JsonUtil.fromJson(data.toString(), HealthSportRecordParentData.class);
                            if (bean != null) {
                                String totalKcal = bean.getKalTotal();
                                totalKcalTv.setText(totalKcal);
                                if(bean.getList() != null && bean.getList().size() > 0) {
                                    // addAll appends, relying on refreshData having cleared the
                                    // list before this request.
                                    adapter.addAll(bean.getList());
                                    emptyTv.setVisibility(View.GONE);
                                }
                                else
                                    emptyTv.setVisibility(View.VISIBLE);

                                mRecyclerView.UnShowNoMore();
                            }
                            else
                                emptyTv.setVisibility(View.VISIBLE);
                        }

                    }
                    else {
                        // On a non-200 status the total is reset to "0", and the list stays as
                        // refreshData cleared it.
                        showToast(msg);
                        emptyTv.setVisibility(View.VISIBLE);
                        totalKcalTv.setText("0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Stale errors are ignored like stale replies; a current error clears the list and
                // shows the empty hint.
                if (request != daySummaryRequest) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                emptyTv.setVisibility(View.VISIBLE);
                adapter.clear();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the empty hint shows the refresh indicator and reloads the selected day's
            // list and total, queued on the UI thread after the tap is handled.
            case R.id.schedule_record_empty_tv: //重新加载当天记录
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        refreshData(true);
                    }
                });

                break;


            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_recycleview_layout);
        // Binding must come before initView, which uses mRecyclerView.
        ButterKnife.bind(this);

        // Registration here is matched by unregister in onDestroy, so refresh events reach only a
        // screen that has not been destroyed.
        EventBus.getDefault().register(this);

        showView(main_left_icon);
        setTopTitle("运动记录");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EvenBus 通知刷新数据
     * @param event
     */
    public void onEventMainThread(RefreshSportRecordDayNumEvent event) {
        // Only the "refresh" message triggers a reload. It refetches both the marks and the day;
        // once renderCalendar runs, its own refreshData supersedes this one through
        // daySummaryRequest.
        if("refresh".equals(event.getMsg())) {
            loadDayRecords();
            refreshData(true);
        }
    }

    public void refreshData(final boolean isRefresh) {
        // Clears first because loadDaySummary appends to the adapter.
        adapter.clear();
        loadDaySummary();
    }
}
