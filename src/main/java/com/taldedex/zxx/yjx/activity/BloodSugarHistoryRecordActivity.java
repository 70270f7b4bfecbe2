/*
 * Shows a user's blood-sugar history as a header above a list of the records measured on one
 * chosen day. The header holds two switchable views: a line chart with up to two series, and a
 * month calendar. onCreate binds the views and calls initView, which builds the header and posts
 * getData. getData fetches the series and passes them to updateChartData, or to setupCalendar with
 * no marks when both series are empty. updateChartData fills the shared xValues date axis, picks
 * the latest date as selectedDate, loads that day's records, marks the calendar and builds the
 * chart. Tapping a chart point or a calendar day clears the list and calls loadRecordsByDate,
 * whose response fills the adapter.
 */
package com.taldedex.zxx.yjx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.taldedex.zxx.adapter.BloodSugarHistoryListAdapter;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.BloodSugarHistoryItemBean;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.DateAxisFormatter;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.DecimalAxisFormatter;
import com.taldedex.zxx.view.MyMarkerView;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataListBean;
import com.github.mikephil.charting.charts.LineChart2;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnChartValueSelectedListener so that taps on chart points, registered in
 * setupLineChart, reach onValueSelected and reload the list for the tapped date.
 */
public class BloodSugarHistoryRecordActivity extends BaseActivity implements OnChartValueSelectedListener {


    /**
     * Made visible when the day-record request fails, and hidden again as soon as any response to
     * that request arrives.
     */
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    /**
     * Hosts the single list whose header is headerView; its swipe-refresh indicator is shown
     * before the first load and dismissed by every response and error callback.
     */
    @BindView(R.id.default_recycleView)
    NoRefreshRecyclerView mRecyclerView;
    /**
     * 最顶部弹出View
     */
    private View headerView;

    /**
     * 列表适配器
     */
    private BloodSugarHistoryListAdapter adapter;

    /**
     * Found inside headerView in initView and must be assigned before setupLineChart runs, since
     * that method configures it directly.
     */
    LineChart2 lineChart;

    //日历控件
    CalendarView calendarView;

    TextView emptyTextView;
    /**
     * Exactly one of lineChartLayout and dateChartLayout is visible at a time; the two tab click
     * listeners in initView swap them.
     */
    private RelativeLayout lineChartLayout;//折线图
    private LinearLayout dateChartLayout;//日历
    /**
     * The checked states of these two boxes are always kept opposite; each tab listener flips both
     * together with their underline views.
     */
    CheckBox dateTypeBtn, lineTypeBtn;
    View dateTypeBottomView, lineTypeBottomView;
    LinearLayout dateTypeBtnLayout, lineTypeBtnLayout;
    /**
     * Shows the chosen day followed by a fixed label; updateChartData, onValueSelected and the
     * calendar's single-choose listener all set it.
     */
    TextView linePointDateTv;
    TextView dateChartTitle;

    //后台分析图返回的数据
    List<StatisticalDiagramDataListBean> statisticalDataList;
    //xValues是x轴的值。
    private ArrayList<String> xValues = new ArrayList<String>();
    //记录选中的日期
    private String selectedDate;

    /**
     * Loads the chart series for the current user; only the first two series in the response are
     * checked for content, and the result decides whether the chart is built or only an unmarked
     * calendar is shown.
     */
    private void getData() {
        String userId = spt.getTempUserId();
        //获取血糖历史分析图数据
        ApiRequests.getBloodSugarCurve(
                userId,
                new Response.Listener<org.json.JSONObject>() {

                    @Override
                    public void onResponse(org.json.JSONObject response) {
                        LogUtil.logDebug("BloodPressureRecord--", response.toString());
                        mRecyclerView.dismissSwipeRefresh();
                        try {
                            // The response is re-parsed from its string form, so the code below
                            // works on a separate JSONObject; a missing "status" or "data" key
                            // throws JSONException, which the catch below logs.
                            org.json.JSONObject object = new org.json.JSONObject(response.toString());
                            if (object.getString("status").equals("200")) {
                                String dData = object.getString("data");
                                // For a JSON null, org.json's getString yields the text "null", so
                                // this check skips both a missing list and an explicit null.
                                if (dData != null && !"null".equals(dData)) {
                                    JSONArray dataArray = object.getJSONArray("data");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<StatisticalDiagramDataListBean>>() {
                                    }.getType();
                                    statisticalDataList = gson.fromJson(dataArray.toString(), type);
                                    if (statisticalDataList != null && statisticalDataList.size() > 0) {
                                        // hasData becomes true if either the first or the second
                                        // series has at least one point; any further series are
                                        // ignored by this check.
                                        Boolean hasData = false;
                                        //只有有分析图数据时才更新
                                        List<StatisticalDiagramDataBean> statisticalDataList0 = statisticalDataList.get(0).getList();
                                        if (statisticalDataList0 != null && statisticalDataList0.size() > 0) {
                                            hasData = true;
                                        }
                                        if (statisticalDataList.size() > 1) {
                                            List<StatisticalDiagramDataBean> statisticalDataList1 = statisticalDataList.get(1).getList();
                                            if (statisticalDataList1 != null && statisticalDataList1.size() > 0) {
                                                hasData = true;
                                            }
                                        }
                                        if (hasData) {
                                            updateChartData(statisticalDataList);
                                        } else {
                                            // With no points in either series the chart is left
                                            // untouched and the calendar is set up with no marked
                                            // days.
                                            HashMap<String, String> markDateMap = new HashMap<String, String>();
                                            setupCalendar(markDateMap);
                                        }

                                    }


                                }

                            } else {
                                // Any status other than "200" only shows the server message;
                                // nothing is drawn and the list stays empty.
                                String msg = object.optString("msg");
                                if (msg != null) {
                                    showToast(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only stops the refresh indicator; neither the chart nor
                        // the calendar is set up, so the header stays in its initial state.
                        mRecyclerView.dismissSwipeRefresh();
                    }
                }
        );
    }


    /**
     * Sorts the list in place in ascending order by the day parsed with the pattern yyyy-MM-dd;
     * updateChartData relies on this order so that the last element is the latest date and chart
     * indices follow time.
     */
    private void sortDates(List<String> dateStrings) {
        Collections.sort(dateStrings, new Comparator<String>() {
            @Override
            public int compare(String date1, String date2) {
                // A new formatter is built for every comparison, so no SimpleDateFormat instance
                // is shared between calls.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date firstDate = format.parse(date1);
                    Date secondDate = format.parse(date2);
                    if (firstDate.getTime() > secondDate.getTime()) {
                        return 1;
                    } else if (firstDate.getTime() < secondDate.getTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // A string that cannot be parsed is logged and treated as equal to the other,
                    // so sorting never throws but such a label has no defined position.
                    return 0;
                }

            }
        });
    }

    /**
     * 初始化布局
     */
    private void initView() {

        // Builds the list, inflates the header, wires the two tab switches and then starts the
        // first load.
        setTopTitle("历史测量");
        adapter = new BloodSugarHistoryListAdapter(this);

        // Three ARGB colors for the swipe-refresh spinner; the top byte 0xFF makes each fully
        // opaque.
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        //列表头部视图
        headerView = LayoutInflater.from(this).inflate(R.layout.blood_pressure_history_record_top_popu_layout, null);
        // The chart is looked up before setupLineChart is called below, because that method uses
        // the field immediately.
        lineChart = headerView.findViewById(R.id.blood_history_lineChart);
        calendarView = (CalendarView) headerView.findViewById(R.id.blood_history_calendar);
        //初始化折线图
        setupLineChart();
        dateTypeBtn = headerView.findViewById(R.id.date_type_btn);
        lineTypeBtn = headerView.findViewById(R.id.line_type_btn);
        dateTypeBottomView = headerView.findViewById(R.id.date_type_btn_bottom_view);
        lineTypeBottomView = headerView.findViewById(R.id.line_type_btn_bottom_view);

        dateTypeBtnLayout = headerView.findViewById(R.id.date_type_btn_layout);
        lineTypeBtnLayout = headerView.findViewById(R.id.line_type_btn_layout);
        linePointDateTv = headerView.findViewById(R.id.blood_history_record_line_point_date_tv);
        emptyTextView = headerView.findViewById(R.id.blood_history_record_empty_tv);
        dateChartTitle = headerView.findViewById(R.id.blood_history_date_chart_title);
        lineChartLayout = headerView.findViewById(R.id.blood_history_lineChart_layout);
        dateChartLayout = headerView.findViewById(R.id.blood_history_date_chart_layout);

        // Clicking the calendar tab toggles its own state: if it was checked, the line tab becomes
        // checked and the chart shows; otherwise the calendar shows. So a click on an already
        // active tab switches away from it.
        dateTypeBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateTypeBtn.isChecked()) {
                    dateTypeBtn.setChecked(false);
                    dateTypeBottomView.setVisibility(View.INVISIBLE);
                    lineTypeBtn.setChecked(true);
                    lineTypeBottomView.setVisibility(View.VISIBLE);
                    lineChartLayout.setVisibility(View.VISIBLE);
                    dateChartLayout.setVisibility(View.GONE);
                } else {
                    dateTypeBtn.setChecked(true);
                    dateTypeBottomView.setVisibility(View.VISIBLE);
                    lineTypeBtn.setChecked(false);
                    lineTypeBottomView.setVisibility(View.INVISIBLE);
                    lineChartLayout.setVisibility(View.GONE);
                    dateChartLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Mirror of the calendar tab listener with the roles swapped, so both tabs toggle the same
        // two-state switch between chart and calendar.
        lineTypeBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineTypeBtn.isChecked()) {
                    lineTypeBtn.setChecked(false);
                    lineTypeBottomView.setVisibility(View.INVISIBLE);
                    dateTypeBtn.setChecked(true);
                    dateTypeBottomView.setVisibility(View.VISIBLE);
                    lineChartLayout.setVisibility(View.GONE);
                    dateChartLayout.setVisibility(View.VISIBLE);
                } else {
                    lineTypeBtn.setChecked(true);
                    lineTypeBottomView.setVisibility(View.VISIBLE);
                    dateTypeBtn.setChecked(false);
                    dateTypeBottomView.setVisibility(View.INVISIBLE);
                    lineChartLayout.setVisibility(View.VISIBLE);
                    dateChartLayout.setVisibility(View.GONE);
                }
            }
        });


        // Full width and wrapped height so the header spans the list; it is created with a null
        // parent when inflated, so it needs its own layout params.
        LinearLayout.LayoutParams admobParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        admobParam.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(admobParam);

        // The header must be attached to the adapter before any records are added, since it holds
        // the chart and calendar that drive every load.
        adapter.setHeader(headerView);
        // Posted to the list's message queue so the refresh indicator and the request start after
        // initView has finished wiring the header; this is the only place the initial load begins.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {

                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    /**
     * 根据日期查询当天的所有测量记录
     */
    private void loadRecordsByDate(String measureDate) {
        // Fetches every record of one day, in the yyyy-MM-dd form built by the callers; the result
        // is appended, so each caller clears the adapter first.
        String userId = spt.getTempUserId();
        //查询某一天的血糖测量记录
        ApiRequests.getBloodSugarByDate(
                userId,
                measureDate,
                new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject result) {
                        LogUtil.logDebug("BloodPressureRecord--", result.toString());
                        mRecyclerView.dismissSwipeRefresh();
                        // Any response, successful or not, means the network is reachable, so the
                        // no-network image is hidden here.
                        mNoNetWorkView.setVisibility(View.GONE);
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(result.toString());
                            String msg = object.optString("msg");
                            String status = object.optString("status");
                            if (status.equals("200")) {
                                String objStr = object.getString("data");
                                if (objStr != null && !"null".equals(objStr)) {
                                    JSONArray dataArray = object.getJSONArray("data");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<BloodSugarHistoryItemBean>>() {
                                    }.getType();
                                    List<BloodSugarHistoryItemBean> resultBeans = gson.fromJson(dataArray.toString(), type);
                                    if (resultBeans != null) {
                                        // An empty array shows the empty hint; the list stays as
                                        // the caller cleared it.
                                        if (resultBeans.size() == 0) { //查询为空
                                            emptyTextView.setVisibility(View.VISIBLE);
                                        } else {
                                            //尝试让列表不要根据一页的数量来更新列表显示到没有更多数据
                                            emptyTextView.setVisibility(View.GONE);
                                            // Appends the day's records and then tells the adapter
                                            // not to show its "no more" footer, since one request
                                            // returns the whole day.
                                            adapter.addAll(resultBeans);
                                            adapter.UnShowNoMore();
                                        }


                                    } else {
                                        // A null result from Gson falls back to a toast, using the
                                        // server message when there is one.
                                        if (msg != null) {
                                            showToast(msg);
                                        } else {
                                            showToast("暂无数据");
                                        }
                                    }

                                }


                            } else {
                                // A non-200 status shows the server message and the empty hint
                                // together.
                                showToast(msg);
                                emptyTextView.setVisibility(View.VISIBLE);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the list is emptied and the no-network image replaces the
                        // empty hint, so both are never shown at once.
                        mRecyclerView.dismissSwipeRefresh();
                        mNoNetWorkView.setVisibility(View.VISIBLE);
                        emptyTextView.setVisibility(View.GONE);
                        adapter.clear();
                    }
                }
        );
    }

    /**
     * Applies the fixed look and gestures of the chart once; data, axis formatters and limits are
     * set later by updateChartData.
     */
    private void setupLineChart() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 matches the x values, which are whole indices into xValues, so the axis
        // never labels a fractional position between two dates.
        xAxis.setGranularity(1f);
        //设置X轴的刻度数量，第二个参数为true,将会画出明确数量（带有小数点）,但是可能值导致不均匀.否则是一个近似的数字,但是可以均匀
        xAxis.setLabelCount(4);
        //设置坐标轴的最小空隙
        xAxis.setSpaceMax(1f);
        // One unit of extra space on each side keeps the first and last points away from the chart
        // edges.
        xAxis.setSpaceMin(1f);
        xAxis.setAvoidFirstLastClipping(false);
        //设置不显示右边的坐标点
        lineChart.getAxisRight().setEnabled(false);
        //设置不显示图表右下角的文本内容
        lineChart.getDescription().setEnabled(false);
        //设置Chart的点击事件
        lineChart.setOnChartValueSelectedListener(this);
        // Touch must stay enabled for both point selection and the zoom gestures below.
        lineChart.setTouchEnabled(true);

        // enable scaling and dragging
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        lineChart.setDrawGridBackground(false);
        // Pinch zoom off makes x and y scale separately; with y scaling disabled below, the chart
        // only zooms horizontally.
        lineChart.setPinchZoom(false);
        //设置x轴可以缩放
        lineChart.setScaleXEnabled(true);
        //设置y轴不可缩放
        lineChart.setScaleYEnabled(false);
        // Explicit white background so the chart area does not take the header's background.
        lineChart.setBackgroundColor(Color.WHITE);

        // Legend sits above the chart on the right, one horizontal row of small squares, one per
        // series present.
        Legend l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(10f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        //初始化内容展示View
        MyMarkerView markerView = new MyMarkerView(this, R.layout.custom_marker_view2);
        // Binding the marker to the chart lets it keep its popup inside the chart bounds.
        markerView.setChartView(lineChart); // For bounds control
        //点击数值点的回调
        lineChart.setMarker(markerView); // Set the marker to the chart

        // Animates the y values in over 1400 milliseconds; this setup runs before any data has
        // been set.
        lineChart.animateY(1400);

        // Only the scale callback does anything: each zoom step rechecks whether point values
        // should be drawn.
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

                // Runs on every scale event, so values appear or disappear as soon as the zoom
                // passes the threshold in refreshValueVisibility.
                refreshValueVisibility();
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

    }

    /**
     * markDateMap 标记一些日期的图片
     */
    private void setupCalendar(HashMap<String, String> markDateMap) {
        // date holds year, month and day; it is today unless selectedDate is set, in which case
        // the calendar opens on that day. Because updateChartData sets selectedDate first, the
        // calendar opens on the latest measured month.
        int[] date = CalendarUtil.getCurrentDate();
        if (!TextUtils.isEmpty(selectedDate)) {
            date = CalendarUtil.getCurrentDate(DateUtils.parseDate(selectedDate, "yyyy-MM-dd"));
        }

        // Marks the days in markDateMap, limits paging to the given range, opens on the year.month
        // page and preselects the day; init must come last so the earlier settings take effect.
        calendarView.setSpecifyMap(markDateMap)
                .setStartEndDate("2000.1", "2050.12")
                .setInitDate(date[0] + "." + date[1])
                .setSingleDate(date[0] + "." + date[1] + "." + date[2]).init();
        // The title shows year and zero-padded month; for month 5 the month part is "05", for
        // month 11 it stays "11".
        dateChartTitle.setText(date[0] + "-" + (date[1] < 10 ? "0" + date[1] : date[1]));
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // Paging with the arrows or by swiping keeps the title on the month now shown.
                dateChartTitle.setText(date[0] + "-" + (date[1] < 10 ? "0" + date[1] : date[1]));
            }
        });

        // Choosing a day always updates the title; only a day of type 1 also reloads the list.
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                int[] solar = date.getSolar();
                dateChartTitle.setText(solar[0] + "-" + (solar[1] < 10 ? "0" + solar[1] : solar[1]));
                if (date.getType() == 1) {
                    int month = date.getSolar()[1];
                    int day = date.getSolar()[2];
                    // Month and day are zero-padded the same way as the request below, so a day 7
                    // becomes "07".
                    linePointDateTv.setText(solar[0] + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day) + "测量数据");
                    adapter.clear();
                    // The date string uses the same yyyy-MM-dd form as the chart labels, so a
                    // calendar choice and a chart tap request a day in the same format.
                    loadRecordsByDate(date.getSolar()[0] + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
                }
            }
        });


        // The arrow buttons live in headerView and only page the calendar; the pager listener
        // above updates the title.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind the list and the no-network image before initView, which uses
        // mRecyclerView at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_no_recycleview_layout);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Builds the whole header from the series: the sorted date axis, the calendar marks, the
     * y-axis range and up to two line data sets. It also selects the latest date and starts
     * loading its records, so one call refreshes chart, calendar and list together.
     */
    private void updateChartData(final List<StatisticalDiagramDataListBean> statisticalDataList) {
        AxisBase xAxis = lineChart.getXAxis();

        // Replaced rather than cleared, so the DateAxisFormatter set in an earlier call keeps its
        // own list.
        xValues = new ArrayList<>();
        //设置x轴的显示
        if (statisticalDataList.size() > 0) {
            // Every non-empty label of the first series is added as is, then the second series
            // adds only labels not already present, giving the union; for labels A, B in the first
            // and B, C in the second, xValues becomes A, B, C.
            if (statisticalDataList.get(0).getList() != null) {
                for (StatisticalDiagramDataBean statisticalDiagramDataBean : statisticalDataList.get(0).getList()) {
                    if (!TextUtils.isEmpty(statisticalDiagramDataBean.getxValue())) {
                        xValues.add(statisticalDiagramDataBean.getxValue());
                    }

                }
            }
            if (statisticalDataList.size() > 1 && statisticalDataList.get(1).getList() != null) {
                for (StatisticalDiagramDataBean statisticalDiagramDataBean : statisticalDataList.get(1).getList()) {
                    if (!TextUtils.isEmpty(statisticalDiagramDataBean.getxValue())) {
                        if (!xValues.contains(statisticalDiagramDataBean.getxValue())) {
                            xValues.add(statisticalDiagramDataBean.getxValue());
                        }
                    }
                }
            }
        }

        HashMap<String, String> markDateMap = new HashMap<>();
        // Reads the field rather than the parameter; getData passes the same list it stored in the
        // field, so both refer to the same data.
        for (StatisticalDiagramDataListBean parentBean : this.statisticalDataList) {
            List<StatisticalDiagramDataBean> dataBeanList = parentBean.getList();
            if (dataBeanList == null) {
                continue;
            }
            for (StatisticalDiagramDataBean statisticalDiagramDataBean : dataBeanList) {
                // Every label of both series becomes a calendar key marked with a dot, whether or
                // not its value is valid, so days with a missing reading are still marked.
                markDateMap.put(statisticalDiagramDataBean.getxValue(), "●");
            }
        }

        //把数据排一下序
        sortDates(xValues);
        //防止空指针
        if (xValues != null && xValues.size() > 0) {
            // The last label after sorting is the latest date, which becomes the initially
            // selected day and is loaded at once.
            selectedDate = xValues.get(xValues.size() - 1);
            linePointDateTv.setText(selectedDate + "测量数据");
            adapter.clear();
            loadRecordsByDate(selectedDate);
        }

        // Called after selectedDate is set so the calendar opens on the month of the latest
        // measurement.
        setupCalendar(markDateMap);

        //设置x轴的值
        xAxis.setValueFormatter(new DateAxisFormatter(lineChart, xValues));

        //需要设置y轴的格式
        float valueLeftMax = 0;
        float valueLeftMin = 0;

        String accuracy = "";//精度
        // accuracy ends up as the first item's value from the last series that has points; a null
        // value there becomes "1". It formats both the left axis and the value labels.
        for (StatisticalDiagramDataListBean parentBean : statisticalDataList) {
            List<StatisticalDiagramDataBean> dataBeanList = parentBean.getList();
            if (dataBeanList != null) {
                if (dataBeanList.size() > 0) {
                    if (dataBeanList.get(0).getyAccuracy() == null) {
                        accuracy = "1";
                    } else {
                        accuracy = dataBeanList.get(0).getyAccuracy();
                    }

                }

                //左边轴的最大值
                for (int i = 0; i < dataBeanList.size(); i++) {
                    float resultValue = 0;
                    // Items whose accuracy is "-1" are left out of the axis range; a blank value
                    // counts as 0.
                    if (!"-1".equals(dataBeanList.get(i).getyAccuracy())) {
                        try {
                            if (!TextUtils.isEmpty(dataBeanList.get(i).getyValue())) {
                                Float valueTempF = Float.valueOf(dataBeanList.get(i).getyValue());
                                // The pattern has no fraction digits, so the value is rounded to a
                                // whole number before comparing; "6.7" becomes "7", giving 7.0.
                                DecimalFormat decimalFormat = new DecimalFormat("###,###,##0");
                                String valueString = decimalFormat.format(valueTempF);
                                resultValue = Float.valueOf(valueString);
                            }

                        } catch (NumberFormatException numberFormatException) {
                            numberFormatException.printStackTrace();
                        }
                        // valueLeftMax starts at 0, so with only zero or negative values it stays
                        // 0.
                        if (resultValue > valueLeftMax) {
                            valueLeftMax = resultValue;
                        }

                    }

                }

                //左边轴的最小值
                for (int i = 0; i < dataBeanList.size(); i++) {
                    // Same rounding as the maximum loop; valueLeftMin starts at 0, so only
                    // negative values can lower it.
                    float resultValue = 0;
                    if (!"-1".equals(dataBeanList.get(i).getyAccuracy())) {
                        try {
                            if (!TextUtils.isEmpty(dataBeanList.get(i).getyValue())) {
                                Float valueTempF = Float.valueOf(dataBeanList.get(i).getyValue());
                                DecimalFormat decimalFormat = new DecimalFormat("###,###,##0");
                                String valueString = decimalFormat.format(valueTempF);
                                resultValue = Float.valueOf(valueString);
                            }

                        } catch (NumberFormatException numberFormatException) {
                            numberFormatException.printStackTrace();
                        }
                        if (resultValue < valueLeftMin) {
                            valueLeftMin = resultValue;
                        }
                    }


                }

            }

        }

        //左边轴上的刻度统一设置
        AxisBase leftAxis = lineChart.getAxisLeft();
        leftAxis.setValueFormatter(new DecimalAxisFormatter(accuracy, ""));
        // The axis always starts at 0 and ends 20 percent above the rounded maximum; a maximum of
        // 7 gives 8.4, and a maximum of 0 gives an axis from 0 to 0.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(Float.parseFloat(valueLeftMax == 0 ? "0" : valueLeftMax + "") * 1.2f);

        //第一个点集合的图例
        String seriesName0 = "";
        //第二个点集合的图例
        String seriesName1 = "";
        //折线1展示的数据
        ArrayList<Entry> valueData0 = new ArrayList<Entry>();
        //折线2展示的数据
        ArrayList<Entry> valueData1 = new ArrayList<Entry>();

        // Only indexes 0 and 1 produce entries, so any series beyond the second is not drawn.
        for (int i = 0; i < statisticalDataList.size(); i++) {
            //第x个折线图
            if (i == 0) {
                List<StatisticalDiagramDataBean> statisticalDataList0 = statisticalDataList.get(i).getList();
                seriesName0 = statisticalDataList.get(i).getTitle();
                if (statisticalDataList0 != null) {
                    for (int j = 0; j < statisticalDataList0.size(); j++) {
                        if (!TextUtils.isEmpty(statisticalDataList0.get(j).getxValue())) {
                            //没数据的点不加入第一条折线
                            if (!"-1".equals(statisticalDataList0.get(j).getyAccuracy())) {
                                // A value that is blank or fails to parse is drawn as 0 rather
                                // than skipped.
                                Float value0Float = 0f;
                                try {
                                    if (!TextUtils.isEmpty(statisticalDataList0.get(j).getyValue())) {
                                        value0Float = Float.valueOf(statisticalDataList0.get(j).getyValue());
                                    }

                                } catch (NumberFormatException numberFormatException) {
                                    numberFormatException.printStackTrace();
                                }
                                //一一对应 x轴的值和数据也要一一对应
                                for (int k = 0; k < xValues.size(); k++) {
                                    if (xValues.get(k).equals(statisticalDataList0.get(j).getxValue())) {
                                        valueData0.add(new Entry(k, value0Float, getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                                    }
                                }
                            }
                        }


                    }
                }


            }
            //第二个折线图
            if (i == 1) {
                List<StatisticalDiagramDataBean> statisticalDataList1 = statisticalDataList.get(i).getList();
                seriesName1 = statisticalDataList.get(i).getTitle();
                if (statisticalDataList1 != null) {
                    for (int j = 0; j < statisticalDataList1.size(); j++) {
                        if (!TextUtils.isEmpty(statisticalDataList1.get(j).getxValue())) {
                            // Unlike the first series, items marked "-1" in the second series are
                            // still drawn, placed at y 0 at their date's index.
                            if ("-1".equals(statisticalDataList1.get(j).getyAccuracy())) {
                                // This entry uses the point's position on the shared date axis.
                                valueData1.add(new Entry(xValues.indexOf(statisticalDataList1.get(j).getxValue()), 0, getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            } else {
                                Float value0Float = 0f;
                                try {
                                    if (!TextUtils.isEmpty(statisticalDataList1.get(j).getyValue())) {
                                        value0Float = Float.valueOf(statisticalDataList1.get(j).getyValue());
                                    }
                                } catch (NumberFormatException numberFormatException) {
                                    numberFormatException.printStackTrace();
                                }
                                //一一对应 x轴的值和数据也要一一对应
                                for (int k = 0; k < xValues.size(); k++) {
                                    if (xValues.get(k).equals(statisticalDataList1.get(j).getxValue())) {
                                        valueData1.add(new Entry(k, value0Float, getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                                    }
                                }
                            }

                        }


                    }
                }
            }
        }


        //把返回的数据宣传到界面上
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(valueData0);
            //有几条折线就需要setDataSet()几次
            LineDataSet set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
            // The second set is only refilled when new second-series points exist; otherwise it
            // keeps its previous values.
            if (valueData1.size() > 0) {
                set2.setValues(valueData1);
            }
            // Both notifications are needed: the data recomputes its ranges, then the chart
            // recomputes axes and layout from them.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            ArrayList<LineDataSet> dataSets = new ArrayList<>();
            LineDataSet valueSeries0 = new LineDataSet(valueData0, seriesName0);
            // Each set gets the same accuracy-based formatter as the left axis, so zoomed-in
            // values and axis labels are rounded alike.
            valueSeries0.setValueFormatter(new DecimalAxisFormatter(accuracy, ""));
            valueSeries0.setValues(valueData0);

            //不显示图标
            valueSeries0.setDrawIcons(false);
            //折线是否绘值为false，即不显示属性值
            valueSeries0.setDrawValues(false);
            valueSeries0.setValueTextSize(12f);
            //设置线的细节属性
            valueSeries0.setColor(Color.parseColor("#1e91f3"));
            valueSeries0.setCircleColor(Color.parseColor("#1e91f3"));
            valueSeries0.setCircleColorHole(Color.parseColor("#1e91f3"));
            valueSeries0.setDrawCircles(true);
            valueSeries0.setCircleRadius(3f);
            valueSeries0.setCircleHoleRadius(1.5f);
            // A series is added only if it has points, so when the first series is empty the
            // second one ends up at data set index 0.
            if (valueData0.size() > 0) {
                dataSets.add(valueSeries0);
            }
            LineDataSet valueSeries1 = new LineDataSet(valueData1, seriesName1);
            valueSeries1.setValueFormatter(new DecimalAxisFormatter(accuracy, ""));
            valueSeries1.setValues(valueData1);
            valueSeries1.setDrawValues(false);
            //不显示图标
            valueSeries1.setDrawIcons(false);
            valueSeries1.setValueTextSize(12f);
            valueSeries1.setColor(Color.parseColor("#73cffa"));
            valueSeries1.setCircleColor(Color.parseColor("#73cffa"));
            valueSeries1.setCircleColorHole(Color.parseColor("#73cffa"));
            valueSeries1.setDrawCircles(true);
            valueSeries1.setCircleRadius(3f);
            valueSeries1.setCircleHoleRadius(1.5f);
            if (valueData1.size() > 0) {
                dataSets.add(valueSeries1);
            }
            // With neither series present the chart receives an empty LineData.
            LineData lineData = new LineData();
            if (dataSets.size() == 1) {
                lineData = new LineData(dataSets.get(0));
            } else if (dataSets.size() == 2) {
                lineData = new LineData(valueSeries0, valueSeries1);
            }
            lineChart.setData(lineData);
        }
    }


    /**
     * 刷新值可见性。
     * 可以在{@link OnChartGestureListener#onChartScale(MotionEvent, float, float)}中调用此命令。
     */
    private void refreshValueVisibility() {
        // Shows the point values only when zoomed past twice the normal width, and hides them
        // otherwise; a scale of 2.5 shows them, 1.8 hides them.
        if (lineChart.getData() == null) {
            return;
        }
        float currentScaleX = lineChart.getScaleX();
        LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
        LineDataSet set2 = null;
        // The second set is looked up only when the chart holds two sets, since a single-series
        // chart has only index 0.
        if (lineChart.getData().getDataSetCount() > 1) {
            set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
        }
        if (currentScaleX > 2) {
            set1.setDrawValues(true);
            if (lineChart.getData().getDataSetCount() > 1) {
                set2.setDrawValues(true);
            }
        } else {
            set1.setDrawValues(false);
            if (lineChart.getData().getDataSetCount() > 1) {
                set2.setDrawValues(false);
            }
        }
        // The data and chart are notified and then redrawn so the change is visible during the
        // gesture.
        lineChart.getData().notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        //防止空指针
        if (e == null) {
            return;
        }
        // Entries were created with their index into xValues as x, so casting it back gives the
        // label position of the tapped point.
        int position = (int) e.getX();
        //真正的x轴的点的位置
        int trueXPosition = position;
        //因为有两条线，所以多一个集合的标记，正常位置应该是队员的0 1 2一个y数组的标记
        int trueValuePosition = h.getDataSetIndex();
        LogUtil.logDebug("BloodPressureRecord--", "position==" + position);
        LogUtil.logDebug("BloodPressureRecord--", "dataSetIndex==" + trueValuePosition);

        //防止空指针
        if (xValues != null) {
            // The tapped date becomes selectedDate, so the calendar later opens on it if
            // setupCalendar runs again.
            selectedDate = xValues.get(trueXPosition);
            linePointDateTv.setText(selectedDate + "测量数据");
            adapter.clear();
            loadRecordsByDate(selectedDate);
        }

    }

    /**
     * Clearing the selection does nothing, so the list keeps the records of the last chosen day.
     */
    @Override
    public void onNothingSelected() {

    }
}
