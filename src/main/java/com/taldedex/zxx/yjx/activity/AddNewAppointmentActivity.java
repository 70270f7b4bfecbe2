/*
 * Shows a booking screen: a month calendar and a list of clinics for the chosen date form a
 * header, and a paged list of appointment records sits below it. onCreate calls initView, which
 * builds the header, attaches it to the record list and posts loadDayCounts. Each outcome of
 * loadDayCounts ends in setupCalendar, which wires the calendar and then starts loadSpecialClinics
 * and refreshAppointments(true). Picking a date rewrites selectedDate and reloads both lists,
 * while paging the calendar fetches markers for the new month. pageIndex, pages and
 * recordRequestId are shared by the refresh, load-more and response callbacks.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.taldedex.zxx.yjx.adapter.AppointmentDayRecordListAdapter;
import com.taldedex.zxx.yjx.adapter.AppointmentSpecialClinicAdapter;
import com.taldedex.zxx.yjx.entity.BespeakPatientBean;
import com.taldedex.zxx.yjx.entity.MonthDayCountDataListBean;
import com.taldedex.zxx.yjx.entity.MyBespeakBean;
import com.taldedex.zxx.yjx.entity.SpecialClinicBean;
import com.taldedex.zxx.yjx.entity.SpecialClinicParentBean;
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

/**
 * Implements View.OnClickListener only for the retry taps on the empty and no-network images,
 * handled in onClick below.
 */
public class AddNewAppointmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for logging the raw JSON of each response.
     */
    private String logTag = "AddNewAppointmentActivity--";

    /**
     * Created in initView. refreshAppointments posts through it, so any refresh before initView
     * would hit a null handler.
     */
    private Handler handler;

    @BindView(R.id.default_recycleView)
    RefreshRecyclerView mAppointmentRecordRecyclerView;

    /**
     * Inflated in initView and set as the record adapter's header, so the calendar and clinic list
     * scroll with the records. setupCalendar looks up the month buttons inside it.
     */
    private View headerView;
    CalendarView calendarView;
    RecyclerView specialClinicRecyclerView;
    TextView topTitleView;
    TextView dateChartTitleView;
    private AppointmentSpecialClinicAdapter specialClinicAdapter;
    private AppointmentDayRecordListAdapter dayRecordAdapter;

    /**
     * Held as zero-padded year-month-day, the form setupCalendar parses with yyyy-MM-dd and
     * onSingleChoose builds. It starts as today's string and is sent with the clinic and day-count
     * requests.
     */
    private String selectedDate;

    @BindView(R.id.empty)
    ImageView mEmptyView;

    @BindView(R.id.network)
    ImageView mNoNetWorkView;

    /**
     * Passed to setupCalendar on the fallback paths of loadDayCounts. The success path builds its
     * own local map instead.
     */
    private HashMap<String, String> dateCountMap = new HashMap<>();
    /**
     * Holds whichever month list was parsed last, by either loadDayCounts or loadMonthDayCounts.
     */
    List<MonthDayCountDataListBean> monthDayCounts;

    /**
     * One-based page sent by loadAppointmentRecords. Load-more raises it before requesting, and a
     * non-200 reply on a later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the latest successful record response, compared with pageIndex to
     * decide when paging ends.
     */
    private int pages;
    /**
     * Raised once per record request. Callbacks compare it with the id they captured, so a reply
     * that a newer request has overtaken is ignored. For example, a refresh while page 2 is
     * loading makes ids 1 and 2, and the reply for 1 is dropped.
     */
    private int recordRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.default_recycleview_layout);
        // Must follow setContentView, because the bound views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so no events reach the activity after it is
        // destroyed.
        EventBus.getDefault().register(AddNewAppointmentActivity.this);

        //页面布局 顶部标题
        showView(main_left_icon);
        setTopTitle("预约");

        // Runs after bind, since initView uses the bound record list directly.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(AddNewAppointmentActivity.this);
    }

    /**
     * EventBus calls methods with this name on the main thread for each posted
     * RefreshLifeRecordDayNumEvent.
     */
    public void onEventMainThread(RefreshLifeRecordDayNumEvent event) {
        if ("refresh".equals(event.getMsg())) {
        }
    }

    private void initView() {
        showView(up_info);
        up_info.setText("预约记录");
        // The right-hand header area opens BespeakActivity.
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddNewAppointmentActivity.this, BespeakActivity.class);
                startActivity(intent);
            }
        });
        // Created on the main thread, so the runnables posted by refreshAppointments run on the UI
        // thread.
        handler = new Handler();
        selectedDate = DateUtils.getTodayString();

        // Inflated with no parent, so it gets no layout params from a container; the params are
        // set on it below.
        headerView = LayoutInflater.from(this).inflate(R.layout.add_appointment_record_top_layout, null);
        calendarView = headerView.findViewById(R.id.add_appointment_history_calendar);
        specialClinicRecyclerView = headerView.findViewById(R.id.add_appointment_rv_special_clinic);
        topTitleView = headerView.findViewById(R.id.top_title_des_tv);

        dateChartTitleView = headerView.findViewById(R.id.add_appointment_history_date_chart_title);

        specialClinicAdapter = new AppointmentSpecialClinicAdapter(this);
        specialClinicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        specialClinicRecyclerView.setAdapter(specialClinicAdapter);
        specialClinicAdapter.setOnAppointClickListener(new AppointmentSpecialClinicAdapter.OnAppointClickListener() {
            @Override
            public void onAppointClick(int position, SpecialClinicBean bean) {
                showToast("点击了预约");
            }
        });

        dayRecordAdapter = new AppointmentDayRecordListAdapter(AddNewAppointmentActivity.this);
        // Three ARGB colours that the pull-to-refresh spinner cycles through.
        mAppointmentRecordRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mAppointmentRecordRecyclerView.setLayoutManager(new LinearLayoutManager(AddNewAppointmentActivity.this));
        mAppointmentRecordRecyclerView.setAdapter(dayRecordAdapter);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(params);

        dayRecordAdapter.setHeader(headerView);

        // Pull-to-refresh reloads the clinics and page 1 of the records. The calendar markers are
        // not reloaded.
        mAppointmentRecordRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                loadSpecialClinics();
                refreshAppointments(true);
            }
        });

        // The page number goes up before the request. If the reply is non-200,
        // loadAppointmentRecords moves it back so the next load-more asks for the same page again.
        mAppointmentRecordRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                pageIndex++;
                refreshAppointments(false);
            }
        });

        // Posting waits until the list is attached, so the spinner can show. The rest of the first
        // load follows from setupCalendar once the day counts come back or fail.
        mAppointmentRecordRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAppointmentRecordRecyclerView.showSwipeRefresh();
                loadDayCounts();
            }
        });
    }

    //加载特色门诊
    private void loadSpecialClinics() {
        // Asks for the clinics on selectedDate. A non-empty list replaces the adapter's contents;
        // an empty or missing list leaves the current entries in place.
        ApiRequests.getMemberSignBook(selectedDate, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                mAppointmentRecordRecyclerView.dismissSwipeRefresh();
                mEmptyView.setVisibility(View.GONE);
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String msg = obj.optString("msg");
                    String status = obj.optString("status");
                    // Status is compared as a string. Any other value shows the server's msg as a
                    // toast.
                    if (status.equals("200")) {
                        JSONObject data = obj.optJSONObject("data");
                        if (data != null && !"null".equals(data)) {
                            // The title uses the today wording when selectedDate matches today's
                            // string, and otherwise puts selectedDate before the same suffix.
                            if (DateUtils.getTodayString().equals(selectedDate)) {
                                topTitleView.setText("今日预约记录");
                            } else {
                                topTitleView.setText(selectedDate + "预约记录");
                            }

                            SpecialClinicParentBean specialClinicBeanParentBean = JsonUtil.fromJson(data.toString(), SpecialClinicParentBean.class);
                            if (specialClinicBeanParentBean != null) {
                                List<SpecialClinicBean> dataList = specialClinicBeanParentBean.getList();
                                if (dataList != null && dataList.size() > 0) {
                                    specialClinicAdapter.setmClinicList(dataList);
                                }
                            }
                        }
                    } else {
                        showToast(msg);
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

    //预约记录
    private void loadAppointmentRecords() {
        // Pre-increment, so the first request gets id 1 and every later request outranks the ones
        // before it.
        final int requestId = ++recordRequestId;
        // Requests page pageIndex with status "0". pageIndex is reset to 1 only by
        // refreshAppointments(true) and by a network error.
        ApiRequests.listBooksByStatus(spt.getTempUserId(), "" + pageIndex, "0", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Drops replies from requests that a newer refresh or load-more has overtaken, so
                // stale pages are never appended.
                if (requestId != recordRequestId) {
                    return;
                }
                // Ends the spinner on a reply without running the failure handling that the error
                // path runs.
                mAppointmentRecordRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                Log.d(logTag, response.toString());
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String status = obj.getString("status");
                    if (status.equals("200")) {
                        JSONObject data = obj.getJSONObject("data");
                        MyBespeakBean mbb = JsonUtil.fromJson(data.toString(), MyBespeakBean.class);
                        if (mbb != null) {
                            pages = mbb.getPages();
                            List<BespeakPatientBean> list = mbb.getList();
                            // The empty image depends only on page 1. A later empty page leaves it
                            // as it is.
                            if (pageIndex == 1 && list != null && list.size() > 0) {
                                mEmptyView.setVisibility(View.GONE);
                            }
                            if (pageIndex == 1 && list != null && list.size() == 0) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            if (list != null) {
                                dayRecordAdapter.addAll(list);
                                // Paging ends when the last page has been reached or a page comes
                                // back empty. For example, pages=3 and pageIndex=3 both reach this
                                // call.
                                if (pageIndex >= pages) {
                                    mAppointmentRecordRecyclerView.UnShowNoMore();
                                }
                                if (list.size() == 0) {
                                    mAppointmentRecordRecyclerView.UnShowNoMore();
                                }
                            } else {
                                showToast("暂无数据");
                            }

                        } else {
                            showToast("数据获取失败,请重试");
                        }
                    } else {
                        // Undoes the load-more increment, so page 1 is never lowered below 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (obj.getString("msg") == null) {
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
                // Same stale-reply guard as the success path.
                if (requestId != recordRequestId) {
                    return;
                }
                mAppointmentRecordRecyclerView.dismissSwipeRefresh();
                showToast("预约数据获取失败,请重试");
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                // On a network error the records are cleared, the no-network image shows, and
                // paging restarts at page 1 on the next request.
                dayRecordAdapter.clear();
                pageIndex = 1;
            }
        });
    }


    //加载每日预约数，用于日历画点
    private void loadDayCounts() {
        // Marks days with bookings for the month of selectedDate. Every path ends in
        // setupCalendar, which also starts the clinic and record loads.
        ApiRequests.listReportEveryDay(selectedDate, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                mAppointmentRecordRecyclerView.dismissSwipeRefresh();
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String status = obj.getString("status");
                    if (status.equals("200")) {
                        // getString throws if "data" is absent; only an explicit JSON null reaches
                        // the early return. In that case the calendar is set up without markers.
                        String recordCount = obj.getString("data");
                        if (recordCount == null || "null".equals(recordCount)) {
                            setupCalendar(dateCountMap);
                            return;
                        }
                        JSONArray jsonArray = obj.getJSONArray("data");
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds a list of MonthDayCountDataListBean rather than raw maps.
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<MonthDayCountDataListBean>>() {
                        }.getType();
                        monthDayCounts = gson.fromJson(jsonArray.toString(), listType);
                        if (monthDayCounts != null) {
                            if (monthDayCounts.size() > 0) {
                                // This local map hides the field of the same name. Every returned
                                // day gets the same fixed label, and the per-day count is read but
                                // not stored.
                                HashMap<String, String> dateCountMap = new HashMap<>();
                                for (MonthDayCountDataListBean dateCountBean : monthDayCounts) {
                                    String recordTime = dateCountBean.getRecordTime();
                                    dateCountBean.getNum();
                                    dateCountMap.put(recordTime, "预约");
                                }
                                setupCalendar(dateCountMap);
                            } else {
                                setupCalendar(dateCountMap);
                            }
                        } else {
                            setupCalendar(dateCountMap);
                        }
                    } else {
                        String msg = obj.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                        setupCalendar(dateCountMap);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    setupCalendar(dateCountMap);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mAppointmentRecordRecyclerView.dismissSwipeRefresh();
                setupCalendar(dateCountMap);
            }
        });
    }

    /**
     * position is the calendar page that was paged to, and date is year-month, so "-01" is added
     * to make a full day. Only a non-empty list redraws the calendar. An empty list, null data or
     * a failure leaves the earlier markers in place.
     */
    private void loadMonthDayCounts(final int position, String date) {
        ApiRequests.listReportEveryDay(date + "-01", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                mAppointmentRecordRecyclerView.dismissSwipeRefresh();
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String status = obj.getString("status");
                    if (status.equals("200")) {
                        String recordCount = obj.getString("data");
                        if (recordCount == null || "null".equals(recordCount)) {
                            return;
                        }
                        JSONArray jsonArray = obj.getJSONArray("data");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<MonthDayCountDataListBean>>() {
                        }.getType();
                        monthDayCounts = gson.fromJson(jsonArray.toString(), listType);
                        if (monthDayCounts != null && monthDayCounts.size() > 0) {
                            HashMap<String, String> dateCountMap = new HashMap<>();
                            for (MonthDayCountDataListBean bean : monthDayCounts) {
                                String recordTime = bean.getRecordTime();
                                String num = bean.getNum();
                                // Here each marker value is the day's count, unlike the fixed
                                // label used by loadDayCounts.
                                dateCountMap.put(recordTime, num);
                            }
                            calendarView.setSpecifyMap(dateCountMap);
                            // Assumes the calendar's adapter is a CalendarPagerAdapter. Setting
                            // the current month position before notifying keeps the redraw on the
                            // page the user moved to.
                            CalendarPagerAdapter adapter = (CalendarPagerAdapter) calendarView.getAdapter();
                            adapter.setCurrentMonthPos(position);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        String msg = obj.optString("msg");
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
            public void onErrorResponse(VolleyError error) {
                mAppointmentRecordRecyclerView.dismissSwipeRefresh();
            }
        });
    }

    //自定义日历
    private void setupCalendar(HashMap<String, String> map) {
        // initDate holds year, month and day as numbers. It falls back to the current date only
        // when selectedDate is empty.
        int[] initDate = CalendarUtil.getCurrentDate();
        if (!TextUtils.isEmpty(selectedDate)) {
            initDate = CalendarUtil.getCurrentDate(DateUtils.parseDate(selectedDate, "yyyy-MM-dd"));
        }
        // A null map is swapped for an empty one, so the calendar always gets a map.
        if (map == null) {
            map = new HashMap<>();
        }
        // Dates use the dot form with no padding. For example, month 3 day 7 gives "year.3.7",
        // while the range covers 2000.1 to 2050.12.
        calendarView.setSpecifyMap(map)
                .setStartEndDate("2000.1", "2050.12")
                .setInitDate(initDate[0] + "." + initDate[1])
                .setSingleDate(initDate[0] + "." + initDate[1] + "." + initDate[2]).init();
        // The header title pads single-digit months, so 3 becomes "03" while 12 stays "12".
        dateChartTitleView.setText(initDate[0] + "-" + (initDate[1] < 10 ? "0" + initDate[1] : initDate[1]));

        // Each setupCalendar call sets this listener again. Paging fetches that month's markers
        // through loadMonthDayCounts.
        calendarView.setOnPagerChangePosListener(new OnPagerChangePosListener() {
            @Override
            public void onPagerChanged(int position, int[] date) {
                dateChartTitleView.setText(date[0] + "-" + (date[1] < 10 ? "0" + date[1] : date[1]));
                String yearAndMonth = date[0] + "-" + (date[1] < 10 ? "0" + date[1] : date[1]);
                loadMonthDayCounts(position, yearAndMonth);
            }
        });

        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                // The title follows the tapped day's month even when the selection itself does not
                // change.
                int[] solar = date.getSolar();
                dateChartTitleView.setText(solar[0] + "-" + (solar[1] < 10 ? "0" + solar[1] : solar[1]));
                // Only dates of type 1 change selectedDate and reload the lists. Other taps only
                // update the title.
                if (date.getType() == 1) {
                    int year = date.getSolar()[0];
                    int month = date.getSolar()[1];
                    int day = date.getSolar()[2];
                    // Pads month and day to match the yyyy-MM-dd parse in setupCalendar. For
                    // example, month 3 day 7 gives "-03-07".
                    selectedDate = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                    calendarView.setSingleDate(solar[0] + "." + solar[1] + "." + solar[2]);
                    loadSpecialClinics();
                    refreshAppointments(true);
                }
            }
        });

        // The left and right header buttons move the calendar back and forward one month.
        headerView.findViewById(R.id.add_appointment_history_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.lastMonth();
            }
        });

        headerView.findViewById(R.id.add_appointment_history_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.nextMonth();
            }
        });

        // The first clinic and record loads start here, so they always follow the day-count
        // request, whether it succeeded or failed.
        loadSpecialClinics();
        refreshAppointments(true);
    }

    @Override
    public void onClick(View v) {
        // Both retry images lead to the same full reload. The post lets the spinner show before
        // the requests go out.
        switch (v.getId()) {
            case R.id.empty:
            case R.id.network:
                mAppointmentRecordRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAppointmentRecordRecyclerView.showSwipeRefresh();
                        loadSpecialClinics();
                        refreshAppointments(true);
                    }
                });
                break;
        }
    }

    /**
     * Delays the load by 100 ms on the main-thread handler. With refresh set, paging returns to
     * page 1 and the adapter is emptied inside the delayed runnable. Without it, the current
     * pageIndex is loaded and appended.
     */
    public void refreshAppointments(final boolean refresh) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    pageIndex = 1;
                    dayRecordAdapter.clear();
                    loadAppointmentRecords();
                } else {
                    loadAppointmentRecords();
                }
            }
        }, 100);
    }
}
