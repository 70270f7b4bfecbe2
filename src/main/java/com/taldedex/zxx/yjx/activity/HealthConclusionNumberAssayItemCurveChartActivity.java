/*
 * Shows one member's results for a single assay item as a line chart and fills a header with the
 * details of the selected point. onCreate binds the views and calls initData, which reads the
 * Intent extras, sets up the chart and queues the first getData request. A successful response is
 * stored in chartItems and drawn by bindCurveData, which uses each item's list index as its x
 * value. That index is how onValueSelected finds the item again. onValueSelected also sets testNo,
 * sourceSysCode and sourceTableSid, which the source row's click handler later passes to
 * AssayMergeDetailActivity.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DateAxisFormatter;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.DecimalAxisFormatter;
import com.taldedex.zxx.view.MyMarkerView;
import com.taldedex.zxx.yjx.entity.AssayItemCurveChartItemBean;
import com.taldedex.zxx.yjx.entity.AssayItemCurveChartSourceItemBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramParentDataBean;
import com.github.mikephil.charting.charts.LineChart2;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明: 健康结论筛查的检验指标详情页，具体到曲线数字形式，左右划动，带弹框显示数据及日期
 */
public class HealthConclusionNumberAssayItemCurveChartActivity extends BaseActivity implements OnChartValueSelectedListener {
    /**
     * Tag used for the debug logs of responses and selected positions.
     */
    private String logTag = "HealthConclusionAssayItemListActivity==";
    @BindView(R.id.head_conclusion_assay_item_refvalue_tv)
    TextView mRefValueTv;
    @BindView(R.id.head_conclusion_assay_item_answer_unit_tv)
    TextView mUnitTv;
    @BindView(R.id.head_conclusion_assay_item_answer_tv)
    TextView mAnswerTv;
    @BindView(R.id.assay_item_name_from_hospital_tv)
    TextView mNameTv;
    @BindView(R.id.assay_item_from_hospital_arrow_img)
    ImageView mArrowImg;
    @BindView(R.id.assay_item_from_hospital_time_tv)
    TextView mTimeTv;
    @BindView(R.id.assay_item_from_hospital_name_tv)
    TextView mHospitalTv;
    @BindView(R.id.assay_item_from_hospital_layout)
    LinearLayout mSourceLayoutTv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.head_conclusion_assay_item_line_chart)
    LineChart2 mLineChart;

    /**
     * memberId and itemId come from the Intent and are the only inputs to the curve request.
     */
    private String memberId;
    private String itemId;
    /**
     * testNo, sourceSysCode and sourceTableSid hold the record of the last selected point, and the
     * source row click forwards them; they stay null until a point with a record is selected.
     */
    private String testNo;
    private String sourceSysCode;
    private String sourceTableSid;
    /**
     * Id of the item to preselect, taken from the "id" extra and kept as "" when absent so the
     * equals call in getData cannot hit null.
     */
    private String highlightId;

    /**
     * Items from the last successful response; position i here is the entry with x == i in the
     * chart.
     */
    private List<AssayItemCurveChartItemBean> chartItems;
    /**
     * Stays 0 when no item id matches highlightId, so the first point is preselected by default.
     */
    private int highlightIndex = 0;

    private void initLineChart() {
        // Granularity 1 keeps x labels on whole index positions, which DateAxisFormatter maps back
        // to item labels; one unit of space at each end keeps the first and last points off the
        // chart border.
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//底部显示
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4);
        xAxis.setSpaceMax(1f);
        xAxis.setSpaceMin(1f);
        xAxis.setAvoidFirstLastClipping(false);
        YAxis yAxisRight = mLineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        // 设置描述文字是否显示
        Description description = mLineChart.getDescription();
        description.setEnabled(false);

        mLineChart.setOnChartValueSelectedListener(this);
        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        // 设置x轴、y轴能否拖动
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setDrawGridBackground(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(true);
        mLineChart.setBackgroundColor(Color.WHITE);
        // 隐藏图例
        Legend l = mLineChart.getLegend();
        l.setEnabled(false);
        // 定义一个mark
        MarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv);
        // 图表开始绘制的动画
        mLineChart.animateY(1400);

    }

    private void initData() {
        // Must run after ButterKnife.bind in onCreate, because it uses the bound views and
        // main_title.
        itemId = getIntent().getStringExtra("itemId");
        String id = getIntent().getStringExtra("id");
        highlightId = id == null ? "" : getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        memberId = getIntent().getStringExtra("memberId");

        main_title.setText(title);
        showView(main_left_icon);

        initLineChart();

        // Three spinner colours given as packed ARGB ints.
        mSwipeLayout.setColorSchemeColors(-12355515, -1814632, -13652959);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(true);
                // 从网络获取最新数据
                getData();
            }
        });
        // 第一次进入页面的时候显示加载进度条
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays the first load until the layout is attached, so the spinner shown
                // by setRefreshing(true) is visible during the request.
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });

        mSourceLayoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 关联条码数据
                if (!TextUtils.isEmpty(testNo)) {
                    Intent intent = new Intent(HealthConclusionNumberAssayItemCurveChartActivity.this, AssayMergeDetailActivity.class);
                    intent.putExtra("sourceTableSid", sourceTableSid);
                    intent.putExtra("memberId", memberId);
                    intent.putExtra("sourceSysCode", sourceSysCode);
                    intent.putExtra("testNo", testNo);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 曲线的数据
     *
     * @param items
     */
    private void bindCurveData(List<AssayItemCurveChartItemBean> items) {

        // Builds the chart from items in several passes: x labels, the y range, then one entry per
        // item that has an x label. Each pass uses the item's list index, so labels, entries and
        // chartItems stay aligned.
        XAxis xAxis = mLineChart.getXAxis();
        // 横坐标数据格式化为显示日期时间
        List<String> xValueList = new ArrayList<>();
        // Adds exactly one label per item, using "" when xValue is empty, so label index i always
        // belongs to item i; each '-' becomes '.', e.g. "a-b" shows as "a.b".
        for (AssayItemCurveChartItemBean info : items) {
            if (!TextUtils.isEmpty(info.getxValue())) {
                xValueList.add(info.getxValue().replace("-", "."));
            } else {
                xValueList.add("");
            }
        }
        xAxis.setValueFormatter(new DateAxisFormatter(mLineChart, xValueList));

        // Skips items whose yAccuracy is "-1" or whose yValue is null; an unparsable value counts
        // as 0, and the start value of 0 means all-negative data leaves the maximum at 0.
        float maxVale = 0f;
        for (int x = 0; x < items.size(); x++) {
            if (!"-1".equals(items.get(x).getyAccuracy()) && items.get(x).getyValue() != null) {
                float yValue = 0f;
                try {
                    yValue = Float.valueOf(items.get(x).getyValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (yValue > maxVale) {
                    maxVale = yValue;
                }
            }
        }
        float minValue = 0f;
        for (int x = 0; x < items.size(); x++) {
            if (!"-1".equals(items.get(x).getyAccuracy()) && items.get(x).getyValue() != null) {
                float yValue = 0f;
                try {
                    yValue = Float.valueOf(items.get(x).getyValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (yValue < minValue) {
                    minValue = yValue;
                }
            }
        }

        // The first item's yAccuracy formats the whole axis; an empty list gives "".
        String yAccuracy = "";
        if (items.size() > 0) {
            yAccuracy = items.get(0).getyAccuracy();
        }

        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setValueFormatter(new DecimalAxisFormatter(yAccuracy, ""));
        yAxis.setAxisMinimum(0);
        // The top of the axis is 1.2 times the largest value, e.g. a max of 5.0 becomes "5.0",
        // which parses back to 5.0 and gives an axis top of 6.0. A max of 0 gives an axis range of
        // 0 to 0.
        yAxis.setAxisMaximum(Float.parseFloat(maxVale == 0 ? "0" : maxVale+"")*1.2f);

        // 数据源
        ArrayList<Entry> entriesLine = new ArrayList<Entry>();

        // Items with an empty xValue get no entry, which leaves a gap at their index. Items with
        // yAccuracy "-1" are plotted at y 0, and an empty or non-numeric yValue is also plotted at
        // 0.
        for (int i = 0; i < items.size(); i++) {
            //判断是否是实点
            if (!TextUtils.isEmpty(items.get(i).getxValue())) {
                if ("-1".equals(items.get(i).getyAccuracy())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.radio_yes_blue_icon);
                    Entry entry = new Entry(i, 0, drawable);
                    entriesLine.add(entry);
                } else {
                    Float yValue;
                    yValue = 0f;

                    try {
                        if (!TextUtils.isEmpty(items.get(i).getyValue())) {
                            yValue = Float.valueOf(items.get(i).getyValue());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    Drawable drawable = getResources().getDrawable(R.drawable.radio_yes_blue_icon);

                    Entry entry = new Entry(i, yValue, drawable);
                    entriesLine.add(entry);
                }
            }
        }

        // When the chart already has a data set, only its values are replaced and its styling is
        // kept. The two notify calls make the data, and then the chart, recompute their bounds.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(entriesLine);

            set1.setDrawValues(false);

            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {

            LineDataSet set1;
            set1 = new LineDataSet(entriesLine, "");
            set1.setValueFormatter(new DecimalAxisFormatter(yAccuracy, ""));

            set1.setValues(entriesLine);
            // 设置数据
            set1.setDrawIcons(false);
            set1.setValueTextSize(12f);
            set1.setColor(getResources().getColor(R.color.c1_1));
            set1.setCircleColor(getResources().getColor(R.color.c1_1));
            set1.setCircleColorHole(getResources().getColor(R.color.c1_1));
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);
            set1.setDrawValues(false);
            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            mLineChart.setData(data);
        }
    }

    /**
     * 网络请求
     */
    public void getData() {
        // Requests the curve for memberId and itemId. Both callbacks stop the spinner. A status
        // other than "200", a null bean or an empty list leaves the chart unchanged and
        // pull-to-refresh enabled.
        ApiRequests.getItemCurve(memberId,
                itemId, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        mSwipeLayout.setRefreshing(false);
                        LogUtil.logDebug(logTag, response.toString());
                        try {

                            // getString throws JSONException when "status" is missing; the catch
                            // below then drops the whole response.
                            JSONObject jso = new JSONObject(response.toString());

                            if (jso.getString("status").equals("200")) {

                                JSONObject datas = jso
                                        .getJSONObject("data");

                                StatisticalDiagramParentDataBean statisticalDiagram = JsonUtil.fromJson(datas.toString(), StatisticalDiagramParentDataBean.class);
                                if (statisticalDiagram != null) {
                                    chartItems = statisticalDiagram.getList();
                                    if (chartItems != null && chartItems.size() > 0) {
                                        // After the first non-empty result, pull-to-refresh is
                                        // turned off, so no later reload comes from the swipe.
                                        mSwipeLayout.setEnabled(false);
                                        bindCurveData(chartItems);
                                        // If several items share the id, the last one wins.
                                        for (int i = 0; i < chartItems.size(); i++) {
                                            if (highlightId.equals(chartItems.get(i).getId())) {
                                                highlightIndex = i;
                                            }
                                        }

                                        // Highlights the point at x == highlightIndex in data set
                                        // 0.
                                        mLineChart.highlightValue(highlightIndex, 0);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the chart keeps whatever it showed before and only a toast is
                        // shown.
                        mSwipeLayout.setRefreshing(false);
                        showToast("详情加载失败");
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: layout, then view binding, then initData, which touches the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_conclusion_assay_item_line_chart_hospital_layout);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The chart index is read back from the entry's x, which bindCurveData set to the item's
        // list index.
        if (e == null) {
            return;
        }
        int position = (int) e.getX();
        LogUtil.logDebug(logTag, "position==" + position);
        // A null field on the item shows as "" rather than "null".
        if (chartItems != null && chartItems.size() > 0) {
            AssayItemCurveChartItemBean bean = chartItems.get(position);
            if (bean != null) {
                String unit = bean.getUnits() == null ? "" : bean.getUnits();
                String answer = bean.getyValue() == null ? "" : bean.getyValue();
                String xValue = bean.getxValue() == null ? "" : bean.getxValue();
                String refValue = bean.getConsultValue() == null ? "" : bean.getConsultValue();

                String newUnit = "";
                // A unit containing '@' keeps only the text before the first '@', e.g. "mg@L"
                // becomes "mg" and "@L" becomes "".
                if (!TextUtils.isEmpty(unit)) {
                    if (unit.contains("@")) {
                        String[] units = unit.split("@");
                        if (units.length >= 1) {
                            unit = units[0];
                        }
                    }
                    newUnit = unit;
                }

                // The reference value is shown with the unit appended directly, with no space.
                mRefValueTv.setText(refValue + newUnit);
                mAnswerTv.setText(answer);
                mUnitTv.setText(newUnit);
                AssayItemCurveChartSourceItemBean record = bean.getRecord();
                if (record != null) {
                    String applyAssayTime = record.getApplyAssayTime();
                    String resultTime = record.getResultTime();
                    String title  = record.getTitle();
                    String sourceSysTitle = record.getSourceSysTitle();

                    mNameTv.setText(title);
                    mHospitalTv.setText(sourceSysTitle);

                    // The item's own xValue is preferred as the time text; the record's times are
                    // only consulted when it is empty.
                    if (!TextUtils.isEmpty(xValue)) {
                        mTimeTv.setText(xValue);
                    } else {

                        //一定要先判断检验时间是否为空
                        StringBuffer sb = new StringBuffer();		//定义一个字符串缓存，将字符串存放在缓存中
                        String time = null;
                        // time is only set when resultTime is empty, so only applyAssayTime is
                        // ever formatted; when resultTime is present, mTimeTv keeps its previous
                        // text.
                        if (!TextUtils.isEmpty(resultTime)) {
                            time = null;
                        } else {
                            time = applyAssayTime;
                        }
                        if (time != null && !TextUtils.isEmpty(time)) {

                            //  设置时间格式(2014-05-07 13:29:42)
                            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // 毫秒时间戳转换为yyyy-MM-dd HH:mm:ss
                            long to_date = new Long(Long.parseLong(time));
                            time = sdr.format(to_date);

                            // 调用 Date方法 也可用于设置 yyyy-MM-dd HH:mm:ss 格式日期
                            SimpleDateFormat slFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date;
                            try {
                                date = slFormat.parse(time);
                                // %tF writes the date as year-month-day, and %n adds a line
                                // separator.
                                sb.append(String.format("%tF%n", date));
                                mTimeTv.setText(sb);
                            } catch (ParseException e1) {
                            }
                        }
                    }

                    // 关联条码数据
                    sourceSysCode = record.getSourceSysCode();

                    testNo = record.getTestNo();
                    if (TextUtils.isEmpty(testNo)) {
                        mArrowImg.setVisibility(View.INVISIBLE);
                    }

                    sourceTableSid = record.getSourceTableSid();

                    // The source row is shown only for points that have a record; otherwise it is
                    // removed from layout, but the previous testNo and related values stay set.
                    mSourceLayoutTv.setVisibility(View.VISIBLE);
                } else {
                    mSourceLayoutTv.setVisibility(View.GONE);
                }


            }
        }
    }

    /**
     * Clearing the selection keeps the header on the last selected point.
     */
    @Override
    public void onNothingSelected() {

    }
}
