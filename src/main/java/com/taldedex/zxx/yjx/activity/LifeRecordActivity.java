/*
 * Shows a calendar header above a list of life records for one selected day. onCreate binds the
 * views, registers with EventBus and calls initView, which builds the adapter and header and posts
 * loadDayCounts. loadDayCounts fetches per-day record counts and always hands them (or emptyMap)
 * to initCalendar, except when parsing the response throws. initCalendar configures the calendar,
 * wires paging, day choice and the arrow buttons, and then loads the records. The shared
 * selectedDate string drives the count request, the record request and the add screen, and
 * recordRequestId makes record answers from superseded requests be dropped.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.taldedex.zxx.yjx.adapter.LifeRecordListAdapter;
import com.taldedex.zxx.yjx.entity.LifeRecordParentData;
import com.taldedex.zxx.yjx.entity.MonthDayCountDataListBean;
import com.taldedex.zxx.yjx.eventbus.RefreshLifeRecordDayNumEvent;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifeRecordActivity extends BaseActivity implements View.OnClickListener {
    private String logTag = "LifeRecordActivity--";
    @BindView(R.id.default_recycleView)
    RefreshRecyclerView mRecyclerView;

    /**
     * Overwritten by whichever count loader parsed a list most recently.
     */
    List<MonthDayCountDataListBean> monthDayCounts;
    private LifeRecordListAdapter adapter;
    CalendarView calendarView;
    private View headerView;
    TextView emptyTextView;
    TextView addRecordTextView,titleDesTextView,dateChartTitle;
    /**
     * Kept in yyyy-MM-dd form; read by the add button, the record loader and initCalendar when
     * choosing the month to open.
     */
    private String selectedDate;
    /**
     * Passed to initCalendar whenever no counts are available; this class never puts entries in
     * it.
     */
    private HashMap<String, String> emptyMap = new HashMap<>();
    /**
     * Number of the latest record request; answers to earlier requests are ignored.
     */
    private int recordRequestId;

    private void initView() {
        selectedDate = DateUtils.getTodayString();//当前选择的日期
        adapter = new LifeRecordListAdapter(this);
        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The header is inflated separately and given to the adapter, so the calendar and buttons
        // scroll as the list's first row.
        headerView = LayoutInflater.from(this).inflate(R.layout.add_life_record_top_layout, null);
        calendarView = headerView.findViewById(R.id.schedule_history_calendar);
        addRecordTextView = headerView.findViewById(R.id.life_record_add_tv);
        titleDesTextView = headerView.findViewById(R.id.top_title_des_tv);
        emptyTextView = headerView.findViewById(R.id.schedule_record_empty_tv);
        dateChartTitle = headerView.findViewById(R.id.schedule_history_date_chart_title);
        emptyTextView.setOnClickListener(this);
        addRecordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LifeRecordActivity.this, AddUpdateLifeRecordActivity.class);
                // The add screen receives the currently selected day under the key "date".
                intent.putExtra("date",selectedDate);
                startActivity(intent);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(params);
        adapter.setHeader(headerView);

        // Pull-to-refresh reloads only the day's records, not the calendar counts.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                refreshRecords(true);
            }
        });

        //页面加载时，默认加载数据或刷新
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                loadDayCounts();
            }
        });
        emptyTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 根据某月获取每一天对应的记录数
     * @param pos 日历页的位置
     * @param curMonth 查询的月份
     */
    private void loadMonthCounts(int pos, String curMonth) {
        // curMonth is "yyyy-MM", so the request is sent with the first day of that month, e.g. a
        // month of 03 becomes "...-03-01".
        ApiRequests.listReportEveryDay(curMonth+"-01", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                // The spinner is dismissed on both success and failure.
                mRecyclerView.dismissSwipeRefresh();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(response.toString());
                    String code = jobj.getString("status");
                    if (code.equals("200")) {
                        String jsonObjectRequestString = jobj.getString("data");
                        if (jsonObjectRequestString == null || "null".equals(jsonObjectRequestString)) {
                            return;
                        }
                        JSONArray jsonArray = jobj.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<MonthDayCountDataListBean>>() {}.getType();
                        monthDayCounts = gson.fromJson(jsonArray.toString(), type);
                        // An empty or missing list leaves the calendar's previous count map in
                        // place.
                        if (monthDayCounts != null && monthDayCounts.size() > 0) {
                            HashMap<String, String> countMap = new HashMap<>();
                            for(MonthDayCountDataListBean bean:monthDayCounts) {
                                // Keys are each bean's record time and values its count; a
                                // repeated record time keeps the last value.
                                countMap.put(bean.getRecordTime(), bean.getNum());
                            }
                            calendarView.setSpecifyMap(countMap);
                            // The calendar's adapter is pointed at the page that triggered the
                            // load and redrawn so the new counts appear on it.
                            CalendarPagerAdapter adapter=(CalendarPagerAdapter)calendarView.getAdapter();
                            adapter.setCurrentMonthPos(pos);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        String msgString = jobj.optString("msg");
                        if (msgString != null) {
                            showToast(msgString);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRecyclerView.dismissSwipeRefresh();
            }
        });
    }

    private void initCalendar(HashMap<String, String> map) {
        //获取当前日期yyyy-M表示年月的格式
        int[] currentDate = CalendarUtil.getCurrentDate();
        // Opening on the selected day's month matters when an event rebuilds the calendar after
        // another day was chosen.
        if (!TextUtils.isEmpty(selectedDate)) {//yyyy-M-d的格式
            currentDate = CalendarUtil.getCurrentDate(DateUtils.parseDate(selectedDate, "yyyy-MM-dd"));
        }
        if (map == null) {
            map = new HashMap<>();
        }
        // The calendar uses dot-separated year.month and year.month.day strings, unlike the dash
        // form used elsewhere.
        calendarView.setSpecifyMap(map).setStartEndDate("2000.1", "2050.12")
                .setInitDate(currentDate[0] + "." + currentDate[1])
                .setSingleDate(currentDate[0] + "." + currentDate[1] + "." + currentDate[2])
                .init();

        // Months below 10 get a leading zero, e.g. month 3 shows "-03" while month 11 shows "-11".
        dateChartTitle.setText(currentDate[0] + "-"+(currentDate[1]<10?"0"+currentDate[1]:currentDate[1]));

        calendarView.setOnPagerChangePosListener(new OnPagerChangePosListener() {
            @Override
            public void onPagerChanged(int pos, int[] date) {
                dateChartTitle.setText(date[0] + "-"+(date[1]<10?"0"+date[1]:date[1]));
                String curMonth = date[0] + "-"+(date[1]<10?"0"+date[1]:date[1]);
                // Each page change requests the counts for the newly shown month and passes the
                // page position so the right page is redrawn.
                loadMonthCounts(pos, curMonth);
            }
        });

        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                int[] solar = date.getSolar();
                dateChartTitle.setText(solar[0] + "-"+(solar[1]<10?"0"+solar[1]:solar[1]));
                // 仅处理当前月份中的日期
                if (date.getType() == 1) {
                    int currentYear = date.getSolar()[0];
                    int currentMonth = date.getSolar()[1];
                    int currentDay = date.getSolar()[2];
                    // Month and day are zero-padded to match yyyy-MM-dd, e.g. day 7 becomes "07".
                    selectedDate = currentYear + "-" + (currentMonth<10?"0"+currentMonth:currentMonth) + "-" + (currentDay<10?"0"+currentDay:currentDay);
                    // The calendar's own selection is set with unpadded dot-separated numbers.
                    calendarView.setSingleDate(solar[0] + "." + solar[1] + "." + solar[2]);
                    //根据选中的时间加载该天的生活记录
                    refreshRecords(true);
                }
            }
        });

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

        // Every call of initCalendar ends by loading the records, so each path of loadDayCounts
        // that reaches it also refreshes the list.
        refreshRecords(true);
    }

    /**
     * 获取所选日期每天的记录数并初始化日历
     */
    private void loadDayCounts() {
        // Sends the full selected date, while loadMonthCounts sends the first day of a month to
        // the same request.
        ApiRequests.listReportEveryDay(selectedDate, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                mRecyclerView.dismissSwipeRefresh();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(response.toString());
                    String code = jobj.getString("status");
                    if (code.equals("200")) {
                        String jsonObjectRequestString = jobj.getString("data");
                        // A null data field still builds an empty calendar before returning. The
                        // JSONException path leaves the calendar and record list uninitialised.
                        if (jsonObjectRequestString == null || "null".equals(jsonObjectRequestString)) {
                            // Building the calendar even without counts keeps the header usable
                            // and still triggers the record load.
                            initCalendar(emptyMap);
                            return;
                        }
                        JSONArray jsonArray = jobj.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<MonthDayCountDataListBean>>() {}.getType();
                        monthDayCounts = gson.fromJson(jsonArray.toString(), type);
                        if (monthDayCounts != null) {
                            if (monthDayCounts.size() > 0) {
                                HashMap<String, String> countMap = new HashMap<>();
                                for(MonthDayCountDataListBean bean:monthDayCounts) {
                                    countMap.put(bean.getRecordTime(), bean.getNum());
                                }
                                initCalendar(countMap);
                            } else {
                                initCalendar(emptyMap);
                            }
                        } else {
                            initCalendar(emptyMap);
                        }
                    } else {
                        String msgString = jobj.optString("msg");
                        if (msgString != null) {
                            showToast(msgString);
                        }
                        // A non-200 status shows the server message and still builds an empty
                        // calendar.
                        initCalendar(emptyMap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRecyclerView.dismissSwipeRefresh();
                initCalendar(emptyMap);
            }
        });
    }
    /**
     * 获取当前日期生活记录
     */
    private void loadLifeRecords() {
        // Each request takes a new number before it is sent, and both callbacks compare it with
        // the latest one.
        final int requestId = ++recordRequestId;
        ApiRequests.getLifeRecordsByTime(selectedDate, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // If day A is chosen, then day B, A's answer carries number 1 while the latest is
                // 2, so it is ignored and cannot add A's records to B's list.
                if (requestId != recordRequestId) {
                    return;
                }
                LogUtil.logDebug(logTag, response.toString());
                mRecyclerView.dismissSwipeRefresh();
                // Hidden first, then shown again by the empty-list, null-entity and error branches
                // below.
                emptyTextView.setVisibility(View.GONE);
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(response.toString());
                    String msgString = jobj.optString("msg");
                    String code = jobj.optString("status");
                    if (code.equals("200")) {
                        JSONObject jsonObjectRequestString = jobj.optJSONObject("data");
                        if (jsonObjectRequestString == null || "null".equals(jsonObjectRequestString)) {
                            return;
                        }
                        // The title reads as today's record only when the selected date equals
                        // today's string; otherwise the date is prefixed.
                        if (DateUtils.getTodayString().equals(selectedDate)) {
                            titleDesTextView.setText("今日生活记录");
                        } else {
                            titleDesTextView.setText(selectedDate + "生活记录");
                        }
                        LifeRecordParentData entity = JsonUtil.fromJson(jsonObjectRequestString.toString(), LifeRecordParentData.class);
                        if (entity != null) {
                            if (entity.getList() != null && entity.getList().size()>0) {
                                // addAll appends, so the list shows one day only because
                                // refreshRecords cleared it before this request was sent.
                                adapter.addAll(entity.getList());
                                emptyTextView.setVisibility(View.GONE);
                            } else {
                                // An empty list shows the empty text, which can be tapped to
                                // reload.
                                emptyTextView.setVisibility(View.VISIBLE);
                            }
                            mRecyclerView.UnShowNoMore();
                        } else {
                            emptyTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast(msgString);
                        emptyTextView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same staleness check keeps an old failure from clearing the list of a newer
                // day.
                if (requestId != recordRequestId) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                emptyTextView.setVisibility(View.VISIBLE);
                // The list is cleared again so no records remain beside the empty text.
                adapter.clear();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the empty text view is registered with this listener, so it is the only case
        // handled.
        switch (view.getId()) {
            case R.id.schedule_record_empty_tv:
                // Tapping the empty text shows the spinner and reloads the selected day's records
                // without reloading counts.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        refreshRecords(true);
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_recycleview_layout);
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive events; onDestroy unregisters so the destroyed
        // activity is not called.
        EventBus.getDefault().register(this);
        showView(main_left_icon);
        setTopTitle("生活记录");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread by EventBus after a record changes. It reloads the counts, whose
     * answer (or failure) rebuilds the calendar and loads the records again.
     */
    public void onEventMainThread(RefreshLifeRecordDayNumEvent event) {
        // Events with any other message are ignored.
        if ("refresh".equals(event.getMsg())) {
            loadDayCounts();
        }
    }

    /**
     * 刷新当前页数据
     */
    public void refreshRecords(final boolean isRefresh) {
        // Clearing before the request means the answer replaces the list rather than adding to it.
        adapter.clear();
        loadLifeRecords();
    }
}
