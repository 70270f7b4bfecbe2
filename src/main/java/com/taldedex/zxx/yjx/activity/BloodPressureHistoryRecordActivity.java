/*
 * Shows a blood-pressure history screen: a header view, scrolled with the list, holds a line chart
 * and a month calendar, and two checkbox tabs switch between them; below the header the list shows
 * the records of one date. onCreate binds views and calls initView, which builds the header and
 * posts getData. getData fetches the curve series, marks measured dates on the calendar, picks the
 * last date of the first series, loads that date's records and draws the chart. Tapping a chart
 * point or a type-1 calendar day reloads the list through loadRecordsByDate. statisticalDataList
 * and lastSelectedDate are shared by the curve response, chart selection and calendar setup.
 */
package com.taldedex.zxx.yjx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.NoRefreshRecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.adapter.BloodPressureHistoryListAdapter;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.BloodPressureHistoryItemBean;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.DateAxisFormatter;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.DecimalAxisFormatter;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataListBean;
import com.github.mikephil.charting.charts.LineChart2;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血压历史测量记录页面
 */
public class BloodPressureHistoryRecordActivity extends BaseActivity implements OnChartValueSelectedListener {
    /**
     * Bound by ButterKnife in onCreate, so it is null until that call; its swipe indicator is
     * shown before the first request and dismissed by each response or error handler.
     */
    @BindView(R.id.default_recycleView)
    NoRefreshRecyclerView mRecyclerView;
    /**
     * Made visible only when the latest date-records request fails, and hidden again when any
     * later date-records response arrives.
     */
    @BindView(R.id.network)
    ImageView mNoNetWorkView;

    /**
     * Holds the header view plus the record rows; loadRecordsByDate only appends, so every caller
     * clears it first.
     */
    private BloodPressureHistoryListAdapter adapter;
    /**
     * Inflated once in initView; every chart, calendar and tab view is looked up on it rather than
     * on the activity layout.
     */
    private View headerView;
    LineChart2 lineChart;

    CalendarView calendarView;
    CheckBox dateTypeBtn;
    CheckBox lineTypeBtn;
    View dateTypeBottomView;
    View lineTypeBottomView;
    TextView linePointDateTv;
    TextView emptyTextView;
    LinearLayout dateTypeBtnLayout;
    LinearLayout lineTypeBtnLayout;
    TextView dateChartTitle;
    private RelativeLayout lineChartLayout;
    private LinearLayout dateChartLayout;
    /**
     * Parsed series from the curve response; index 0 feeds the first chart line and index 1 the
     * second, and onValueSelected indexes it by data set index and point x.
     */
    List<StatisticalDiagramDataListBean> statisticalDataList;
    /**
     * A yyyy-MM-dd date taken from the first series' last point or from a tapped chart point;
     * setupCalendar opens the calendar on that date's month. A calendar tap does not change it.
     */
    private String lastSelectedDate;
    /**
     * Incremented on each loadRecordsByDate call; a response is applied only if its captured id
     * still equals this value. It is only compared for equality, so wrapping after many calls
     * changes nothing.
     */
    private int recordRequestId;


    /**
     * Requests the curve data for spt.getTempUserId(); all work happens in the listeners on the
     * response.
     */
    private void getData() {
        ApiRequests.getBloodPressureCurve(spt.getTempUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("BloodPressureHistoryRecordActivity-", response.toString());
                // Dismissed before status is checked, so the indicator stops for success, error
                // status and parse failures alike.
                mRecyclerView.dismissSwipeRefresh();

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    if (status.equals("200")) {
                        String data = jsonObject.getString("data");
                        // A JSON null "data" reads as the string "null" here, so nothing is parsed
                        // and the chart, calendar and list keep their previous state.
                        if (data != null && !"null".equals(data)) {
                            JSONArray planlist = jsonObject.getJSONArray("data");
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<StatisticalDiagramDataListBean>>() {
                            }.getType();
                            BloodPressureHistoryRecordActivity.this.statisticalDataList = gson.fromJson(planlist.toString(), type);

                            if (BloodPressureHistoryRecordActivity.this.statisticalDataList != null) {

                                // 标记有测量数据的日期
                                HashMap<String, String> specificalDaysMap = new HashMap<>();
                                for (StatisticalDiagramDataListBean dataBean : BloodPressureHistoryRecordActivity.this.statisticalDataList) {
                                    List<StatisticalDiagramDataBean> list = dataBean.getList();
                                    // A series without a point list is skipped rather than failing
                                    // the whole marking loop.
                                    if (list == null) {
                                        continue;
                                    }
                                    for (StatisticalDiagramDataBean dataBean1 : list) {
                                        specificalDaysMap.put(dataBean1.getxValue(), "●");
                                    }
                                }
                                // The default selection is the last point of the first series; if
                                // that series is missing or empty, no records load and
                                // lastSelectedDate keeps its old value.
                                List<StatisticalDiagramDataBean> list = BloodPressureHistoryRecordActivity.this.statisticalDataList.size() > 0 ? BloodPressureHistoryRecordActivity.this.statisticalDataList.get(0).getList() : null;
                                if (list != null && list.size() > 0) {
                                    String date = list.get(list.size()-1).getxValue();
                                    BloodPressureHistoryRecordActivity.this.lastSelectedDate = date;
                                    linePointDateTv.setText(date + "测量数据");
                                    // Cleared before loading because loadRecordsByDate only
                                    // appends rows.
                                    adapter.clear();
                                    loadRecordsByDate(date);
                                }

                                // Called after lastSelectedDate is set so the calendar opens on
                                // the selected date's month instead of today's.
                                setupCalendar(specificalDaysMap);

                                // The chart is drawn only when the first series has points, since
                                // drawLineChart reads that series' list for the x labels.
                                if (BloodPressureHistoryRecordActivity.this.statisticalDataList.size() > 0 && BloodPressureHistoryRecordActivity.this.statisticalDataList.get(0).getList() != null && BloodPressureHistoryRecordActivity.this.statisticalDataList.get(0).getList().size() > 0) {
                                    drawLineChart(BloodPressureHistoryRecordActivity.this.statisticalDataList);
                                }

                            }

                        }
                    } else {
                        // A non-200 status only shows the server message; chart, calendar and list
                        // stay as they were.
                        String msg = jsonObject.optString("msg");
                        if (msg != null)
                            showToast(msg);
                    }


                } catch (JSONException e) {
                    // A missing "status" or a "data" value that is not an array ends up here and
                    // is only logged.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only stops the swipe indicator; no error view is shown for the
                // curve request.
                mRecyclerView.dismissSwipeRefresh();
            }
        });
    }

    private void initView() {
        setTopTitle("历史测量");

        // The adapter is created before the header is inflated and is attached to the recycler
        // before any data exists.
        adapter = new BloodPressureHistoryListAdapter(this);
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BloodPressureHistoryRecordActivity.this));
        mRecyclerView.setAdapter(adapter);



        // Inflated without a parent, so its layout params are set explicitly further down before
        // it is handed to the adapter.
        headerView = LayoutInflater.from(this).inflate(R.layout.blood_pressure_history_record_top_popu_layout, null);
        lineChart = headerView.findViewById(R.id.blood_history_lineChart);
        calendarView = headerView.findViewById(R.id.blood_history_calendar);
        // Must run after lineChart is looked up; it configures axes and listeners before any data
        // arrives.
        setupLineChart();

        dateTypeBtn = headerView.findViewById(R.id.date_type_btn);
        lineTypeBtn = headerView.findViewById(R.id.line_type_btn);
        dateTypeBottomView = headerView.findViewById(R.id.date_type_btn_bottom_view);
        lineTypeBottomView = headerView.findViewById(R.id.line_type_btn_bottom_view);
        dateTypeBtnLayout = headerView.findViewById(R.id.date_type_btn_layout);
        lineTypeBtnLayout = headerView.findViewById(R.id.line_type_btn_layout);
        linePointDateTv = headerView.findViewById(R.id.blood_history_record_line_point_date_tv);
        dateChartTitle = headerView.findViewById(R.id.blood_history_date_chart_title);
        emptyTextView = headerView.findViewById(R.id.blood_history_record_empty_tv);
        lineChartLayout = headerView.findViewById(R.id.blood_history_lineChart_layout);
        dateChartLayout = headerView.findViewById(R.id.blood_history_date_chart_layout);

        // The two checkboxes act as exclusive tabs: clicking this layout flips between calendar
        // and chart. Example: date tab checked, click here, enable is false, so the line chart is
        // shown and the date tab unchecked.
        dateTypeBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean enable = !dateTypeBtn.isChecked();
                if(!enable){
                    dateTypeBtn.setChecked(false);
                    dateTypeBottomView.setVisibility(View.INVISIBLE);
                    lineTypeBtn.setChecked(true);
                    lineTypeBottomView.setVisibility(View.VISIBLE);

                    lineChartLayout.setVisibility(View.VISIBLE);
                    dateChartLayout.setVisibility(View.GONE);
                }else{
                    dateTypeBtn.setChecked(true);
                    dateTypeBottomView.setVisibility(View.VISIBLE);
                    lineTypeBtn.setChecked(false);
                    lineTypeBottomView.setVisibility(View.INVISIBLE);

                    lineChartLayout.setVisibility(View.GONE);
                    dateChartLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Mirror of the date tab handler: if the line tab is already checked, a click switches to
        // the calendar; otherwise it shows the chart.
        lineTypeBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean enable = !lineTypeBtn.isChecked();
                if(!enable){
                    lineTypeBtn.setChecked(false);
                    lineTypeBottomView.setVisibility(View.INVISIBLE);
                    dateTypeBtn.setChecked(true);
                    dateTypeBottomView.setVisibility(View.VISIBLE);

                    lineChartLayout.setVisibility(View.GONE);
                    dateChartLayout.setVisibility(View.VISIBLE);
                }else{
                    lineTypeBtn.setChecked(true);
                    lineTypeBottomView.setVisibility(View.VISIBLE);
                    dateTypeBtn.setChecked(false);
                    dateTypeBottomView.setVisibility(View.INVISIBLE);

                    lineChartLayout.setVisibility(View.VISIBLE);
                    dateChartLayout.setVisibility(View.GONE);
                }
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(layoutParams);


        // Set as the adapter header so the chart and calendar scroll together with the record
        // rows.
        adapter.setHeader(headerView);

        // Posted so the recycler has been attached and laid out before the refresh indicator is
        // shown and the first request starts.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }


    /**
     * 加载指定日期（yyyy-MM-dd）的血压测量记录
     */
    private void loadRecordsByDate(String dateStr) {
        // Captures this call's id; the listeners compare it against the field to drop superseded
        // responses.
        final int requestId = ++recordRequestId;
        ApiRequests.getBloodPressureByDate(spt.getTempUserId(), dateStr, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Example: date A is requested (id 1), then date B (id 2); if A's response arrives
                // last it carries 1, not 2, and is discarded.
                if (requestId != recordRequestId) {
                    return;
                }
                LogUtil.logDebug("BloodPressureHistoryRecordActivity-", response.toString());
                mRecyclerView.dismissSwipeRefresh();
                // Any response, even one with an error status, means the network is reachable, so
                // the no-network icon is hidden.
                mNoNetWorkView.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String msg = jsonObject.optString("msg");
                    String status = jsonObject.optString("status");
                    // optString yields an empty string for a missing status, so such a response
                    // takes the error branch.
                    if (status.equals("200")) {
                        String data = jsonObject.getString("data");
                        // A JSON null "data" with status 200 leaves the list and the empty view
                        // untouched.
                        if (data != null && !"null".equals(data)) {
                            JSONArray planlist = jsonObject.getJSONArray("data");
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<BloodPressureHistoryItemBean>>() {
                            }.getType();
                            List<BloodPressureHistoryItemBean> newResults = gson.fromJson(planlist.toString(), type);
                            if (newResults != null) {
                                // An empty array shows the empty hint; the caller has already
                                // cleared previous rows.
                                if (newResults.size() == 0) {
                                    emptyTextView.setVisibility(View.VISIBLE);

                                } else {
                                    emptyTextView.setVisibility(View.GONE);
                                    // Appended after the caller's clear, so the list holds only
                                    // this date's records.
                                    adapter.addAll(newResults);
                                    adapter.UnShowNoMore();
                                }
                            } else {
                                // Reached only when Gson returns null for the array; a fallback
                                // text is used when the message is null.
                                if (msg != null)
                                    showToast(msg);
                                else
                                    showToast("暂无数据");
                            }
                        }
                    } else {
                        // Error status shows the server message and the empty hint, leaving the
                        // list as the caller cleared it.
                        showToast(msg);
                        emptyTextView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale failures are ignored too, so an old error cannot hide a newer date's
                // records.
                if (requestId != recordRequestId) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.VISIBLE);
                emptyTextView.setVisibility(View.GONE);
                // Rows are cleared so the previous date's records are not shown beside the
                // no-network icon.
                adapter.clear();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_no_recycleview_layout);
        // Binding must precede initView, which uses the bound recycler and image views.
        ButterKnife.bind(this);
        initView();
    }

    private void setupLineChart() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole x positions, one per list index, which is what
        // DateAxisFormatter maps to a date string.
        xAxis.setGranularity(1f);
        // Four labels with one unit of padding at each end keep the first and last points off the
        // axis edges.
        xAxis.setLabelCount(4);
        xAxis.setSpaceMax(1);
        xAxis.setSpaceMin(1);
        xAxis.setAvoidFirstLastClipping(false);

        YAxis rightAxis = lineChart.getAxisRight();
        // Only the left axis is shown; drawLineChart sets its range and formatter.
        rightAxis.setEnabled(false);

        Description description = lineChart.getDescription();
        description.setEnabled(false);
        // Selecting a point drives the list reload in onValueSelected.
        lineChart.setOnChartValueSelectedListener(this);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        lineChart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setDrawGridBackground(false);
        // Pinch zoom is off and only horizontal scaling is on, so users can stretch the date axis
        // but the value axis stays fixed.
        lineChart.setPinchZoom(false);

        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);

        lineChart.setBackgroundColor(Color.WHITE);

        // Legend sits top-right outside the plot, with small square forms for the two series
        // labels.
        Legend l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(10f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // animate calls invalidate()...
        lineChart.animateY(1400);
    }

    private void setupCalendar(HashMap<String, String> specificalDaysMap) {
        // The array is read as year, month, day; it defaults to today and is replaced by
        // lastSelectedDate parsed as yyyy-MM-dd.
        int[] date = CalendarUtil.getCurrentDate();
        if(!TextUtils.isEmpty(lastSelectedDate)){
            date = CalendarUtil.getCurrentDate(DateUtils.parseDate(lastSelectedDate,"yyyy-MM-dd"));
        }
        // Marks measured dates, limits paging to the 2000–2050 range, opens at the chosen month
        // and preselects the chosen day; init is called last, after all settings.
        calendarView.setSpecifyMap(specificalDaysMap)
                .setStartEndDate("2000.1", "2050.12")
                .setInitDate(date[0] + "." + date[1])
                .setSingleDate(date[0] + "." + date[1] + "." + date[2])
                .init();
        // Title is year, dash, two-digit month: month 5 gives "05", month 11 gives "11".
        String title = date[0] + "-" + (date[1] < 10 ? "0" + date[1] : date[1]);
        dateChartTitle.setText(title);
        // Paging only updates the title; it does not load records.
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                String title = date[0] + "-" + (date[1] < 10 ? "0" + date[1] : date[1]);
                dateChartTitle.setText(title);
            }
        });
        // Every tap updates the title, but only a DateBean of type 1 loads records.
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                int[] dateInt = date.getSolar();
                String title = dateInt[0] + "-" + (dateInt[1] < 10 ? "0" + dateInt[1] : dateInt[1]);
                dateChartTitle.setText(title);

                if(date.getType() == 1){
                    int month = date.getSolar()[1];
                    int day = date.getSolar()[2];
                    // Month and day are zero-padded to match yyyy-MM-dd: solar month 3 and day 7
                    // give "-03-07". The same padded string is sent to loadRecordsByDate.
                    linePointDateTv.setText(dateInt[0] + "-" + (month<10?"0"+month:month) + "-" + (day<10?"0"+day:day)+"测量数据");
                    adapter.clear();
                    loadRecordsByDate(date.getSolar()[0] + "-" + (month<10?"0"+month:month) + "-" + (day<10?"0"+day:day));
                }
            }
        });
        // The arrow buttons page the calendar; the pager listener then updates the title.
        headerView.findViewById(R.id.blood_history_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.lastMonth();
            }
        });
        headerView.findViewById(R.id.blood_history_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.nextMonth();
            }
        });
    }


    private void drawLineChart(List<StatisticalDiagramDataListBean> listParent) {

        // Taken from the first point of each non-empty series, so the last such series wins; it
        // feeds the axis and value formatters.
        String yAccuracy = "";

        AxisBase xAxis = lineChart.getXAxis();
        // Labels come only from the first series; an empty xValue keeps an empty label so label
        // index stays equal to point index.
        List<String> xLabels = new ArrayList<>();
        if (listParent.size()>0) {
            for (StatisticalDiagramDataBean dataBean : listParent.get(0).getList()){
                if (!TextUtils.isEmpty(dataBean.getxValue())){
                    xLabels.add(dataBean.getxValue());
                }else {
                    xLabels.add("");
                }
            }
        }

        // The formatter maps each whole x position, which is a list index, to its date label.
        xAxis.setValueFormatter(new DateAxisFormatter(lineChart, xLabels));


        // Starting both bounds at 0 keeps the axis maximum at least 0; points with yAccuracy "-1"
        // count as 0.
        float maxValue = 0;
        float minValue = 0;
        for (StatisticalDiagramDataListBean yListBean : listParent) {
            List<StatisticalDiagramDataBean> list = yListBean.getList();
            if (list!=null) {
                if (list.size()>0){
                    yAccuracy = list.get(0).getyAccuracy()!=null ? list.get(0).getyAccuracy() : "0";
                }
                for (int i = 0; i < list.size(); i++) {
                    float value = 0.0f;
                    if (!"-1".equals(list.get(i).getyAccuracy())) {
                        try {
                            if (!TextUtils.isEmpty(list.get(i).getyValue())) {
                                value = Float.valueOf(list.get(i).getyValue());
                                // The pattern rounds to a whole number with DecimalFormat's
                                // default half-even mode, so 120.6 becomes 121 before it is
                                // compared.
                                DecimalFormat df = new DecimalFormat("###,###,##0");
                                value = Float.valueOf(df.format(value));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            value = 0.0f;
                        }
                    }

                    if (value > maxValue) {
                        maxValue = value;
                    }
                }

                for (int i = 0; i < list.size(); i++) {
                    float value = 0.0f;
                    if (!"-1".equals(list.get(i).getyAccuracy())) {
                        try {
                            if (!TextUtils.isEmpty(list.get(i).getyValue())) {
                                value = Float.valueOf(list.get(i).getyValue());
                                DecimalFormat df = new DecimalFormat("###,###,##0");
                                value = Float.valueOf(df.format(value));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            value = 0.0f;
                        }
                    }
                    if (value < minValue) {
                        minValue = value;
                    }
                }
            }
        }



        AxisBase leftAxis = lineChart.getAxisLeft();
        leftAxis.setValueFormatter(new DecimalAxisFormatter(yAccuracy, ""));
        // The axis starts at 0 and its maximum is 1.2 times the largest rounded value: a peak of
        // 150 gives 180, leaving room above the top point.
        leftAxis.setAxisMinimum(0f);

        leftAxis.setAxisMaximum((maxValue != 0 ? Float.parseFloat( maxValue + "") : Float.parseFloat("" + 0))  * 1.2f);

        List<Entry> values1 = new ArrayList<>();
        List<Entry> values2 = new ArrayList<>();
        // Only series 0 and 1 are plotted. Each entry's x is the list index j, which lines up with
        // the x labels and with the lookup in onValueSelected; points with an empty date are
        // skipped but j still advances, and "-1" accuracy points are plotted at 0.
        for (int i = 0; i < listParent.size(); i++) {
            if (i == 0) {
                List<StatisticalDiagramDataBean> list = listParent.get(i).getList();
                String title = listParent.get(i).getTitle();
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        if (!TextUtils.isEmpty(list.get(j).getxValue())){
                            if ("-1".equals(list.get(j).getyAccuracy())){
                                values1.add(new Entry(j, 0, getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            }else{
                                float value = 0.0f;
                                try {
                                    if (!TextUtils.isEmpty(list.get(j).getyValue())) {
                                        value = Float.valueOf(list.get(j).getyValue());
                                        DecimalFormat df = new DecimalFormat("###,###,##0");
                                        value = Float.valueOf(df.format(value));
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    value = 0.0f;
                                }
                                values1.add(new Entry(j, value, getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            }
                        }
                    }
                }
            }
            if (i == 1) {
                List<StatisticalDiagramDataBean> list = listParent.get(i).getList();
                String title = listParent.get(i).getTitle();
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        if (!TextUtils.isEmpty(list.get(j).getxValue())){
                            if ("-1".equals(list.get(j).getyAccuracy())){
                                values2.add(new Entry(j, 0, getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            }else{
                                float value = 0.0f;
                                try {
                                    if (!TextUtils.isEmpty(list.get(j).getyValue())) {
                                        value = Float.valueOf(list.get(j).getyValue());
                                        DecimalFormat df = new DecimalFormat("###,###,##0");
                                        value = Float.valueOf(df.format(value));
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    value = 0.0f;
                                }
                                values2.add(new Entry(j, value, getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            }
                        }
                    }
                }
            }
        }

        // On redraw the existing data sets get new values instead of being rebuilt; the second set
        // is replaced only when the second series has points.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
            set1.setValues(values1);
            if (values2.size()>0)
            {
                set2.setValues(values2);
            }
            lineChart.getData().notifyDataChanged();

            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            LineDataSet set1;
            set1 = new LineDataSet(values1, "收缩压");
            // Point labels use the same yAccuracy formatter as the left axis.
            set1.setValueFormatter(new DecimalAxisFormatter(yAccuracy, ""));

            set1.setValues(values1);
            set1.setDrawIcons(false);

            set1.setValueTextSize(12f);

            set1.setColor(Color.parseColor("#1e91f3"));
            set1.setCircleColor(Color.parseColor("#1e91f3"));
            set1.setCircleColorHole(Color.parseColor("#1e91f3"));
            set1.setDrawCircles(true);
            set1.setCircleRadius(3f);
            set1.setCircleHoleRadius(1.5f);

            if (values1.size()>0)
                dataSets.add(set1); // add the data sets

            LineDataSet set2;
            set2 = new LineDataSet(values2, "舒张压");
            set2.setValueFormatter(new DecimalAxisFormatter(yAccuracy, ""));
            set2.setValues(values2);
            set2.setDrawIcons(false);

            set2.setValueTextSize(12f);
            set2.setColor(Color.parseColor("#73cffa"));
            set2.setCircleColor(Color.parseColor("#73cffa"));
            set2.setCircleColorHole(Color.parseColor("#73cffa"));
            set2.setDrawCircles(true);
            set2.setCircleRadius(3f);
            set2.setCircleHoleRadius(1.5f);
            if (values2.size()>0)
                dataSets.add(set2); // add the data sets


            // create a data object with the data sets
            LineData data = new LineData();

            if (dataSets.size() == 1) {
                data = new LineData(set1);
            } else if (dataSets.size() == 2) {
                data = new LineData(set1,set2);
            }

            // set data
            lineChart.setData(data);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        LogUtil.logDebug("BloodPressureHistoryRecordActivity-", "position=="+(int) e.getX());
        LogUtil.logDebug("BloodPressureHistoryRecordActivity-", "dataSetIndex=="+h.getDataSetIndex());

        // x is the list index assigned in drawLineChart. Example: the third point of the second
        // line gives position 2 and dataSetIndex 1, which reads
        // statisticalDataList.get(1).getList().get(2).
        int position = (int) e.getX();
        int dataSetIndex = h.getDataSetIndex();

        if (statisticalDataList!=null && statisticalDataList.size()>0){
            StatisticalDiagramDataBean diagramBean = statisticalDataList.get(dataSetIndex).getList().get(position);
            if (diagramBean != null){
                String date = diagramBean.getxValue();
                // Stored so the next setupCalendar call opens on this point's month.
                lastSelectedDate = date;
                linePointDateTv.setText(date + "测量数据");
                // Cleared before loading since loadRecordsByDate only appends.
                adapter.clear();
                loadRecordsByDate(date);
            }
        }
    }

    @Override
    public void onNothingSelected() {

    }
}
