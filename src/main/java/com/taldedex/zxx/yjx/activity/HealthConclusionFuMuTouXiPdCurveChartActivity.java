/*
 * Shows a member's peritoneal dialysis ultrafiltration history as a line chart, with a record list
 * for the selected point below it. getData uses the memberId from the launching intent to request
 * one page of daily records sized by pageSize. It turns each day's sumFrist/sumEnd pair into a
 * millilitre value, reverses the list into curveItems and hands it to renderChart. onValueSelected
 * maps a tapped entry's x back into curveItems to fill the header texts and the adapter's record
 * list. Pull-to-refresh, the recent-count popup and the refresh event all rerun getData.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.DateAxisFormatter;
import com.taldedex.zxx.utils.DecimalAxisFormatter;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyMarkerView;
import com.taldedex.zxx.yjx.adapter.FuMuTouXiListAdapter;
import com.taldedex.zxx.yjx.entity.DialysisHistoryDaysParentDataBean;
import com.taldedex.zxx.yjx.entity.DialysisHistoryItemBean;
import com.taldedex.zxx.yjx.entity.DialysisHistorySumItemBean;
import com.taldedex.zxx.yjx.entity.FuMoTouXiItemCurveChartItemBean;
import com.taldedex.zxx.yjx.eventbus.RefreshFuMoTouXiChaoLvEvent;
import com.taldedex.zxx.yjx.view.DownArrowSelectPopWindow;
import com.github.mikephil.charting.charts.LineChart2;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 腹膜透析超滤曲线图表页面
 */
public class HealthConclusionFuMuTouXiPdCurveChartActivity extends BaseActivity implements OnChartValueSelectedListener {

    /**
     * Chart items in plotting order after reverseList. An entry's x value is its index in this
     * list, and onValueSelected relies on that to find the item.
     */
    private List<FuMoTouXiItemCurveChartItemBean> curveItems;
    private FuMuTouXiListAdapter listAdapter;
    private String memberId;
    private String type;
    private String logTag = "HealthConclusionFuMuTouXiPdCurveChartActivity==";
    @BindView(R.id.head_conclusion_assay_item_answer_unit_tv)
    TextView mUnitTv;
    @BindView(R.id.head_conclusion_assay_item_answer_tv)
    TextView mAnswerTv;
    @BindView(R.id.health_conclusion_pd_recent_num_tv)
    TextView mRecentNumTv;
    @BindView(R.id.health_conclusion_pd_question_title_tv)
    TextView mTitleTv;
    @BindView(R.id.health_conclusion_pd_line_lineChart_des_tv)
    TextView mLineChartPointDesTv;
    @BindView(R.id.health_conclusion_pd_question_recyclerView)
    RecyclerView fuMuTouXiPdQuestionRecycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.head_conclusion_assay_item_line_chart)
    LineChart2 mLineChart;


    /**
     * A new popup is created on every click of the recent-count label, and the chosen value is
     * passed to setPageSize.
     */
    private DownArrowSelectPopWindow recentNumPopWindow;
    /**
     * Index of the last entry after a load, set just before highlightValue selects it.
     */
    private int highlightIndex = 0;
    //最近条数
    private int pageSize = 20;
    //数据总条数
    private int totalCount = -1;

    /**
     * Requests page 1 with pageSize rows for memberId and rebuilds curveItems and the chart from
     * the response. Both callbacks stop the refresh spinner. Anything thrown while parsing, such
     * as a bad number or a missing data object, is caught and only printed, so the previous chart
     * stays on screen.
     */
    private void getData() {
        ApiRequests.listDialysisDays(memberId, 1, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                mSwipeLayout.setRefreshing(false);
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String msg = json.optString("msg");
                    // Only status "200" counts as success; any other status shows the server's msg
                    // as a toast.
                    if ("200".equals(json.optString("status"))) {
                        DialysisHistoryDaysParentDataBean parentBean = JsonUtil.fromJson(json.optJSONObject("data").toString(), DialysisHistoryDaysParentDataBean.class);
                        if (parentBean != null) {
                            Integer.parseInt(parentBean.getPages());
                            // total is the full record count on the server. It drives the "shown N
                            // of M" text and the choice to hide value labels in renderChart.
                            totalCount = Integer.parseInt(parentBean.getTotal());
                            ArrayList<DialysisHistorySumItemBean> items = parentBean.getList();
                            if (items != null && items.size() > 0) {
                                ArrayList<FuMoTouXiItemCurveChartItemBean> curveChartItemBeans = new ArrayList<>();
                                for (DialysisHistorySumItemBean sumItemBean : items) {
                                    if (sumItemBean != null) {
                                        FuMoTouXiItemCurveChartItemBean chartBean = new FuMoTouXiItemCurveChartItemBean();
                                        String sumFirst = sumItemBean.getSumFrist();
                                        String sumEnd = sumItemBean.getSumEnd();

                                        // A day missing either sum keeps no yValue, and
                                        // renderChart then plots it at 0.
                                        if (!TextUtils.isEmpty(sumEnd) && !TextUtils.isEmpty(sumFirst)) {
                                            double frist = Double.valueOf(sumFirst);
                                            double end = Double.valueOf(sumEnd);
                                            // The difference is multiplied by 1000 and then
                                            // rounded to one decimal with trailing zeros stripped.
                                            // For example, sumFrist "1.2" and sumEnd "1.5" give
                                            // 300.00000000000006, which becomes 300.0 and then
                                            // "300".
                                            double yValue = (end - frist) * 1000;
                                            String yValueStr = new BigDecimal("" + yValue).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                                            chartBean.setyValue(yValueStr);
                                        }
                                        chartBean.setxValue(sumItemBean.getGroupTime());
                                        chartBean.setUnits("ml");
                                        chartBean.setListInfo(sumItemBean.getListInfo());
                                        curveChartItemBeans.add(chartBean);
                                    }
                                }
                                // The reversed copy puts the response's first row last, so the
                                // later highlight of index size - 1 lands on it.
                                List<FuMoTouXiItemCurveChartItemBean> dataModelArray = reverseList(curveChartItemBeans);
                                curveItems = dataModelArray;
                                if (curveItems != null && curveItems.size() > 0) {
                                    renderChart(curveItems);
                                    // The description uses the requested pageSize as the shown
                                    // count, not the number of items received.
                                    updatePointDesc(pageSize);
                                    highlightIndex = curveItems.size() - 1;
                                    // Selects the last entry in data set 0. Because setupChart
                                    // registered this activity as the selection listener, this
                                    // selection is what drives onValueSelected for that point.
                                    mLineChart.highlightValue(highlightIndex, 0);
                                }
                            }
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves the existing chart and list unchanged and only shows a
                // toast.
                mSwipeLayout.setRefreshing(false);
                showToast("详情加载失败");
            }
        });

    }


    /**
     * One-time chart styling, run from initViews before any data arrives. It also makes this
     * activity the value-selection listener and attaches the marker view.
     */
    private void setupChart() {
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴显示的位置（默认是显示在上方的，这里设置显示在底部）
        // Granularity 1 keeps x labels on whole steps, matching the integer index used as each
        // entry's x.
        xAxis.setGranularity(1);
        xAxis.setLabelCount(4);//设置X轴的刻度数
        xAxis.setSpaceMax(1F);//设置X轴右侧留白
        xAxis.setSpaceMin(1F);//设置X轴左侧留白
        xAxis.setAvoidFirstLastClipping(false);//不处理X轴首尾刻度被剪切的问题

        mLineChart.getAxisRight().setEnabled(false);// 不显示右边的Y刻度值
        mLineChart.getDescription().setEnabled(false); // 去除底部显示的说明/表述信息
        mLineChart.setOnChartValueSelectedListener(this);// 设置图表监听
        mLineChart.setTouchEnabled(true); // 设置是否触摸传递给chart图表
        mLineChart.setDragDecelerationFrictionCoef(0.9f); //设置拖拽阻力系数

// enable scaling and dragging
        mLineChart.setDragEnabled(true);//设置是否可以拖拽
        mLineChart.setScaleEnabled(true); //设置x轴和y轴同时缩放
        mLineChart.setDrawGridBackground(false);//不绘制网格背景

// if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(true);//设置x轴和y轴能否同时缩放。默认是否
        mLineChart.setBackgroundColor(Color.WHITE);//设置背景颜色

        Legend l = mLineChart.getLegend();  //隐藏图例
        l.setEnabled(false);

        MarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view); //MarkerView
        mv.setChartView(mLineChart); // 用于绑定点击的数据
        mLineChart.setMarker(mv);

    }

    /**
     * Reads memberId and type from the intent first, because initRefreshLayout at the end starts
     * the first load and that load needs memberId.
     */
    private void initViews() {
        memberId = getIntent().getStringExtra("memberId");
        type = getIntent().getStringExtra("type");

        main_title.setText("腹膜透析超滤曲线");
        showView(main_left_icon);
        // The intent's type is handed to the adapter unchanged.
        listAdapter = new FuMuTouXiListAdapter(this, type);
        fuMuTouXiPdQuestionRecycleView.setLayoutManager(new LinearLayoutManager(this));
        fuMuTouXiPdQuestionRecycleView.setNestedScrollingEnabled(false);
        fuMuTouXiPdQuestionRecycleView.setAdapter(listAdapter);
        //点击
        listAdapter.setOnRecyclerViewListener(new FuMuTouXiListAdapter.onRecyclerViewListener() {
            @Override
            public void addRecord() {
                // Opens the questionnaire with a fixed operation code and form id, together with
                // the member and the current temporary user id.
                Intent intent = new Intent(HealthConclusionFuMuTouXiPdCurveChartActivity.this, FpQuestionnaireWriteActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("code", "fmtxczb");//操作代码
                intent.putExtra("fpId", "253");
                intent.putExtra("type", "healthConclusion");
                intent.putExtra("createId", ZxxApplication.getInstance().getSpUtil().getTempUserId());
                startActivity(intent);

            }
        });
        setupChart();
        initRefreshLayout();
    }

    /**
     * Registers pull-to-refresh and posts the first load to the layout's message queue, so the
     * spinner is shown once the view is attached.
     */
    private void initRefreshLayout() {
        mSwipeLayout.setColorSchemeColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });
    }

    /**
     * Shows the new count in the label, stores it as the page size and reloads. The value comes
     * from the popup's selected position in onClick.
     */
    private void setPageSize(int pageSize) {
        mRecentNumTv.setText("最近" + pageSize + "条");
        this.pageSize = pageSize;
        mSwipeLayout.setRefreshing(true);
        getData();
    }


    /**
     * Builds the axis labels, the y range and the entries from the list. It then replaces the
     * values of the existing first data set, or creates and styles that set on the first call.
     */
    private void renderChart(List<FuMoTouXiItemCurveChartItemBean> dataModelArray) {
        XAxis xAxis = mLineChart.getXAxis();

        List<String> xVals = new ArrayList<>();
        //日期中的“-”替换为“.”
        for (FuMoTouXiItemCurveChartItemBean model : dataModelArray) {
            // Items without a date get an empty label here and are skipped as entries below, so
            // label positions match entry x indices.
            if (!TextUtils.isEmpty(model.getxValue())) {
                String xValue = model.getxValue().replace("-", ".");
                xVals.add(xValue);
            } else {
                xVals.add("");
            }
        }
        // The formatter receives one label per list index, in the same order as the entry x
        // values.
        xAxis.setValueFormatter(new DateAxisFormatter(mLineChart, xVals));

        // The maximum starts at 0, so an all-negative series still gets an axis top of 0.
        float yMaxValue = 0f;
        for (int k = 0; k < dataModelArray.size(); k++) {
            if (!("-1".equals(dataModelArray.get(k).getyAccuracy()))) {
                float yValue;
                try {
                    yValue = TextUtils.isEmpty(dataModelArray.get(k).getyValue()) ? 0f : Float.valueOf(dataModelArray.get(k).getyValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    yValue = 0f;
                }
                if (yValue > yMaxValue) {
                    yMaxValue = yValue;
                }
            }
        }

        // The minimum also starts at 0, so the axis always includes 0. For example, values 120,
        // -50 and 300 give a minimum of -50 and a maximum of 300.
        float yMinValue = 0f;
        for (int k = 0; k < dataModelArray.size(); k++) {
            if (!("-1".equals(dataModelArray.get(k).getyAccuracy()))) {

                float yValue;
                try {
                    yValue = TextUtils.isEmpty(dataModelArray.get(k).getyValue()) ? 0f : Float.valueOf(dataModelArray.get(k).getyValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    yValue = 0f;
                }
                if (yValue < yMinValue) {
                    yMinValue = yValue;
                }
            }
        }

        // Only the first item's yAccuracy sets the decimal format, for both the axis and the value
        // labels.
        String yAccuracy = "";
        if (dataModelArray.size() > 0) {
            yAccuracy = dataModelArray.get(0).getyAccuracy();
        }

        AxisBase leftLable = mLineChart.getAxisLeft();
        leftLable.setValueFormatter(new DecimalAxisFormatter(yAccuracy, ""));

        leftLable.setAxisMinimum(yMinValue);//设置坐标线最小值
        String maxValue = yMaxValue == 0 ? "0" : yMaxValue + "";
        // The top is 1.2 times the largest value, so 300 gives 360 and leaves headroom for value
        // labels. When the maximum is 0, the top is 0 as well.
        leftLable.setAxisMaximum(Float.parseFloat(maxValue) * 1.2f);

        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = 0; i < dataModelArray.size(); i++) {
            if (TextUtils.isEmpty(dataModelArray.get(i).getxValue())) {
                continue;
            }
            // An item whose yAccuracy is "-1" is plotted at 0 without parsing its yValue.
            if (("-1".equals(dataModelArray.get(i).getyAccuracy()))) {
                yValue.add(new Entry(i, 0, getResources().getDrawable(R.drawable.radio_yes_icon)));
            } else {
                Float value = 0f;
                try {
                    if (!TextUtils.isEmpty(dataModelArray.get(i).getyValue())) {
                        value = Float.valueOf(dataModelArray.get(i).getyValue());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    value = 0f;
                }

                yValue.add(new Entry(i, value, getResources().getDrawable(R.drawable.radio_yes_icon)));
            }
        }

        // On later loads the first data set is reused, so its colours and formatter set below stay
        // in place.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(yValue);
            // Value labels are hidden only when the server total is at least 20 and the page size
            // is not 20. For example, a total of 35 with pageSize 50 hides them, while a total of
            // 12 always shows them.
            if (totalCount >= 20 && pageSize != 20) {
                set1.setDrawValues(false);
            } else {
                set1.setDrawValues(true);
            }
            // Both notifications are needed after setValues so the chart recomputes its bounds and
            // redraws with the new entries.
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // First load: the styled data set is created here once, and every later load takes the
            // branch above.
            LineDataSet set1 = new LineDataSet(yValue, "");
            set1.setValueFormatter(new DecimalAxisFormatter(yAccuracy, ""));
            set1.setValues(yValue);
            set1.setDrawIcons(false);
            set1.setValueTextSize(12f);

            set1.setColor(getResources().getColor(R.color.c1_1));
            set1.setCircleColor(getResources().getColor(R.color.c1_1));
            set1.setCircleColorHole(getResources().getColor(R.color.c1_1));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            if (totalCount >= 20 && pageSize != 20) {
                set1.setDrawValues(false);
            } else {
                set1.setDrawValues(true);
            }
            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);
        }
    }

    //更新描述点信息
    private void updatePointDesc(int chartXNum) {
        // With totalCount 35 and chartXNum 20 the text reads "shown 20 of 35". When chartXNum is
        // at least totalCount, it reports all totalCount points.
        String desc = "已显示全部" + totalCount + "个数据点";
        if (chartXNum < totalCount) {
            desc = "已显示" + chartXNum + "个数据点" + "（共" + totalCount + "个）";
        }
        mLineChartPointDesTv.setText(desc);
    }

    @OnClick({R.id.health_conclusion_pd_recent_num_tv})
    public void onClick(View view) {
        // The popup is anchored under the label, and its selection reloads through setPageSize.
        if (view.getId() == R.id.health_conclusion_pd_recent_num_tv) {
            recentNumPopWindow = new DownArrowSelectPopWindow(this);
            recentNumPopWindow.setOnItemSelectedListener(position -> setPageSize(position));
            recentNumPopWindow.showPopupWindow(mRecentNumTv);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.health_conclusion_fmtx_pd_item_line_chart_layout);
        // Registered here and unregistered in onDestroy, so refresh events reach onEventMainThread
        // for the activity's whole life.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Views must already be bound by this point, because initViews uses them and starts the
        // first load.
        initViews();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only a msg of "refresh" reloads, using the current pageSize.
     */
    public void onEventMainThread(RefreshFuMoTouXiChaoLvEvent event) {
        if ("refresh".equals(event.getMsg())) {
            //更新Item列表数据和图表
            getData();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;
        // The entry's x equals the index into curveItems, because renderChart uses the list index
        // as x.
        int position = (int) e.getX();
        LogUtil.logDebug(logTag, "position==" + position);
        if (curveItems != null && curveItems.size() > 0) {
            FuMoTouXiItemCurveChartItemBean itemBean = curveItems.get(position);
            if (itemBean != null) {
                String units = itemBean.getUnits();
                if (units == null) {
                    units = "";
                } else {
                    units = itemBean.getUnits();
                }
                String yValue = "";
                if (itemBean.getyValue() == null) {
                    yValue = "";
                } else {
                    yValue = itemBean.getyValue();
                }
                String xValue = "";
                if (itemBean.getxValue() == null) {
                    xValue = "";
                } else {
                    xValue = itemBean.getxValue();
                }
                String consultValue = "";
                if (itemBean.getConsultValue() == null) {
                    consultValue = "";
                } else {
                    consultValue = itemBean.getConsultValue();
                }
                // Only the part before the first "@" is shown as the unit, so "ml" stays "ml" and
                // "ml@x" also shows "ml".
                String unit = "";
                if (!TextUtils.isEmpty(units)) {
                    unit = units;
                    if (units.contains("@")) {
                        String[] unitArray = units.split("@");
                        if (unitArray.length >= 1) {
                            unit = unitArray[0];
                        }
                    }
                }

                mTitleTv.setText(xValue);
                mAnswerTv.setText(yValue);
                mUnitTv.setText(unit);

                // The adapter's rows change only when listInfo exists, so a day without it keeps
                // the previously shown rows.
                List<DialysisHistoryItemBean> listInfo = itemBean.getListInfo();
                if (listInfo != null) {
                    listAdapter.setData(listInfo);
                }
            }
        }

    }

    /**
     * Clearing the selection leaves the header and the list as they were.
     */
    @Override
    public void onNothingSelected() {

    }


    /**
     * Returns a reversed copy and leaves the argument in its original order.
     */
    public List<FuMoTouXiItemCurveChartItemBean> reverseList(
            List<FuMoTouXiItemCurveChartItemBean> originalList) {
        // 创建一个新的列表，避免修改原列表
        List<FuMoTouXiItemCurveChartItemBean> reversedList = new ArrayList<>(originalList);

        // 反转列表
        Collections.reverse(reversedList);

        return reversedList;
    }

}
