/*
 * Shows the history of one string-valued lab test item as a line chart and shows the details of
 * whichever point is selected. When the activity is created it reads the item, member and
 * highlight ids from the Intent and configures the chart. It then triggers getData, which fetches
 * the item's records and builds yLabels, a deduplicated and sorted list of the distinct result
 * strings. drawCurve plots each record at its list index, with a y value equal to the 1-based
 * position of its result in yLabels. The chart then highlights a point, and onValueSelected fills
 * the header views and stores the source record keys that the source layout's click handler
 * forwards to AssayMergeDetailActivity.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.taldedex.zxx.utils.DecimalAxisFormatter;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LabelAxisFormatter;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.PinyinUtils;
import com.taldedex.zxx.view.MyMarkerView;
import com.taldedex.zxx.yjx.entity.AssayItemCurveChartSourceItemBean;
import com.taldedex.zxx.yjx.entity.AssayItemStringCurveChartItemBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramParentStringDataBean;
import com.github.mikephil.charting.charts.LineChart2;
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
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的健康报告--统计图--化验曲线图列表(显示化验字符串类型指标)
 */
public class HealthConclusionStringAssayItemCurveChartActivity extends BaseActivity implements OnChartValueSelectedListener {

    @BindView(R.id.head_conclusion_assay_item_refvalue_tv)
    TextView mRefValueTv;
    @BindView(R.id.head_conclusion_assay_item_answer_unit_tv)
    TextView mUnitTv;
    @BindView(R.id.head_conclusion_assay_item_answer_tv)
    TextView mAnswerTv;
    @BindView(R.id.assay_item_name_from_hospital_tv)
    TextView mNameTv;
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

    private String itemId;
    private String memberId;
    /**
     * Records in the order the server returned them; the x of each chart entry is an index into
     * this list, which onValueSelected relies on.
     */
    private List<AssayItemStringCurveChartItemBean> curveBeans;
    /**
     * The next three fields come from the selected point's record and are null when that point has
     * none; the source layout's click listener passes them on as extras.
     */
    private String sourceSysCode;
    private String testNo;
    private String sourceTableSid;
    private String logTag = "HealthConclusionAssayItemListActivity==";
    private String highlightId; // 高亮显示指定id的项
    private int highlightIndex = 0; // 高亮显示指定索引index的项
    private List<String> yLabels; // 纵轴指标值列表(已排序)
    /**
     * Deduplicated, sorted copy of curveBeans; only its y values are used, to fill yLabels.
     */
    private ArrayList<AssayItemStringCurveChartItemBean> sortedCurveBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_conclusion_assay_item_line_chart_hospital_layout);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Builds the x labels and y scale from the records and plots one entry per record that has an
     * x value; yLabels must already be filled, because indexOfValue reads it.
     */
    private void drawCurve(List<AssayItemStringCurveChartItemBean> curveBeans) {
        XAxis x = mLineChart.getXAxis();
        List<String> labels = new ArrayList<>();
        for (AssayItemStringCurveChartItemBean item : curveBeans
        ) {
            // An empty x value still adds an empty label, so label positions stay aligned with
            // record indexes.
            if (!TextUtils.isEmpty(item.getxValue())) {
                // Dashes become dots, so "a-b-c" is shown as "a.b.c".
                labels.add(item.getxValue().replace("-", "."));
            } else {
                labels.add("");
            }
        }
        x.setValueFormatter(new DateAxisFormatter(mLineChart, labels));
        float yMaxValue = 0;
        for (int i = 0; i < curveBeans.size(); i++) {
            // Records whose accuracy is "-1" are left out of the maximum; they are plotted at 0
            // further down.
            if (!"-1".equals(curveBeans.get(i).getyAccuracy())) {
                float f = indexOfValue(curveBeans.get(i).getyValue());
                float yValue = 0;
                try {
                    yValue = Float.valueOf(f);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (yValue > yMaxValue) {
                    yMaxValue = yValue;
                }
            }
        }

        YAxis leftYAxis = mLineChart.getAxisLeft();
        LabelAxisFormatter leftYAxisLabelAxisFormatter = new LabelAxisFormatter(yLabels);
        leftYAxis.setValueFormatter(leftYAxisLabelAxisFormatter);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setGranularity(1f);
        // Adds 20% headroom above the highest label position: with 3 distinct results the axis
        // runs 0 to 3.6. If every record has accuracy "-1", the maximum stays 0.
        leftYAxis.setAxisMaximum(Float.parseFloat(yMaxValue == 0 ? "0" : "" + yMaxValue) * 1.2f);
        LogUtil.logDebug(logTag, "yMaxValue==" + yMaxValue + "" + "setLabelCount==" + yLabels.size());
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < curveBeans.size(); i++) {
            if (!TextUtils.isEmpty(curveBeans.get(i).getxValue())) {
                // Accuracy "-1" plots at y 0, which is below every label position, since
                // indexOfValue returns at least 1.
                if ("-1".equals(curveBeans.get(i).getyAccuracy())) {
                    values.add(new Entry(i, 0, getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                } else {
                    Float val = 0f;
                    try {
                        if (!TextUtils.isEmpty(curveBeans.get(i).getyValue())) {
                            val = (float) indexOfValue(curveBeans.get(i).getyValue());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A record with an empty y value keeps val 0.
                    values.add(new Entry(i, val, getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                }
            }
        }


        // On a later load the existing first data set is reused and only its values are swapped,
        // so the styling set up in the else branch is kept.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setDrawValues(false);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setValueFormatter(new DecimalAxisFormatter("0",""));
            set1.setValues(values);
            set1.setDrawIcons(false);

            set1.setValueTextSize(12f);

            // draw points as solid circles
            set1.setColor(getResources().getColor(R.color.c1_1));
            set1.setCircleColor(getResources().getColor(R.color.c1_1));
            set1.setCircleColorHole(getResources().getColor(R.color.c1_1));
            set1.setDrawValues(false);


            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);
        }


    }

    /**
     * Maps a result string to its 1-based position in yLabels, e.g. with labels [A, B, C], "B"
     * gives 2. A string that is empty or not found also gives 1, the same as the first label, and
     * if a string appears more than once the last match wins.
     */
    private int indexOfValue(String yValue) {
        int index = 0;
        for (int i = 0; i < yLabels.size(); i++) {
            if (!TextUtils.isEmpty(yValue) && yValue.equals(yLabels.get(i))) {
                index = i;
            }
        }
        return index + 1;
    }

    private void initChart() {
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole record indexes; the space settings below pad one
        // index beyond each end.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4);
        xAxis.setSpaceMax(1f);
        xAxis.setSpaceMin(1f);
        xAxis.setAvoidFirstLastClipping(false);

        //Y轴仅显示坐标轴左侧
        YAxis yAxisRight = mLineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setPinchZoom(true);
        mLineChart.setBackgroundColor(Color.WHITE);
        // create a custom MarkerView (extend MarkerView) and specify the layout
        MarkerView mv = new MyMarkerView(HealthConclusionStringAssayItemCurveChartActivity.this, R.layout.custom_marker_view);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart
        mLineChart.getLegend().setEnabled(false);
        // animate calls invalidate()...
        mLineChart.animateY(1400);
    }

    private void initViews() {

        itemId = getIntent().getStringExtra("itemId");
        // A missing "id" extra becomes "", so the equals check in getData never runs on null.
        highlightId = getIntent().getStringExtra("id") == null ? "" : getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        memberId = getIntent().getStringExtra("memberId");
        main_title.setText(title);

        showView(main_left_icon);
        initChart();
        // The refresh spinner cycles through these three colors.
        mSwipeLayout.setColorSchemeColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });
        // Posting delays the first load until the layout is attached, so the refresh spinner can
        // be shown while it runs.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });

        mSourceLayoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthConclusionStringAssayItemCurveChartActivity.this, AssayMergeDetailActivity.class);
                intent.putExtra("sourceTableSid", sourceTableSid);
                intent.putExtra("memberId", memberId);
                intent.putExtra("sourceSysCode", sourceSysCode);
                intent.putExtra("testNo", testNo);
                startActivity(intent);
            }
        });
    }

    /**
     * 去重复，并为保留的每项设置拼音
     */
    public ArrayList<AssayItemStringCurveChartItemBean> distinctWithPinyin(List<AssayItemStringCurveChartItemBean> list) {
        Set<AssayItemStringCurveChartItemBean> temp = new HashSet<AssayItemStringCurveChartItemBean>();
        ArrayList<AssayItemStringCurveChartItemBean> user = new ArrayList<AssayItemStringCurveChartItemBean>();
        for (AssayItemStringCurveChartItemBean bean : list
        ) {
            if (temp.add(bean)) {
                bean.setPinyin(PinyinUtils.toPinyin(bean.getyValue()));
                user.add(bean);
            }
        }
        return user;
    }

    /**
     * 获取指定检验项的曲线图数据
     */
    public void getData() {
        ApiRequests.getItemCurve(memberId,itemId,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mSwipeLayout.setRefreshing(false);
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    if (obj.getString("status").equals("200")) {
                        StatisticalDiagramParentStringDataBean bean = JsonUtil.fromJson(obj.getJSONObject("data").toString(), StatisticalDiagramParentStringDataBean.class);
                        if (bean != null) {
                            curveBeans = bean.getList();
                            if (curveBeans != null && curveBeans.size() > 0) {
                                // After a non-empty load, swipe-to-refresh is turned off, so the
                                // data is loaded once per screen.
                                mSwipeLayout.setEnabled(false);
                                List<AssayItemStringCurveChartItemBean> curveBeans2 = new ArrayList<>();
                                // A copy is deduplicated and sorted, so curveBeans keeps the
                                // server order that the entry x values index into.
                                curveBeans2.addAll(curveBeans);
                                sortedCurveBeans = distinctWithPinyin(curveBeans2);
                                // Relies on the bean's own ordering, which also decides the order
                                // of the y-axis labels.
                                Collections.sort(sortedCurveBeans);
                                yLabels = new ArrayList<>();
                                for (AssayItemStringCurveChartItemBean item : sortedCurveBeans
                                ) {
                                    yLabels.add(item.getyValue());
                                }
                                // The original list is drawn, not the sorted one, so that x
                                // positions match the server order.
                                drawCurve(curveBeans);
                                // Picks the last record whose id matches the "id" extra. If
                                // nothing matches, highlightIndex keeps its earlier value, 0 on
                                // the first load.
                                for (int i = 0; i < curveBeans.size(); i++) {
                                    if (highlightId.equals(curveBeans.get(i).getId())) {
                                        highlightIndex = i;
                                    }
                                }
                                // Highlights the entry at x = highlightIndex in data set 0; the
                                // highlight listener then fills in the detail views.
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
                // On a network error, only the spinner is stopped and a toast is shown; the
                // existing data stays.
                mSwipeLayout.setRefreshing(false);
                showToast("详情加载失败");
            }
        });

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        // Entry x was set to the record's list index in drawCurve, so it indexes curveBeans
        // directly.
        int position = (int) e.getX();
        LogUtil.logDebug(logTag, "position==" + position);
        if (curveBeans != null && curveBeans.size() > 0) {
            AssayItemStringCurveChartItemBean bean = curveBeans.get(position);
            if (bean != null) {
                String unities;
                if (bean.getUnits() == null) {
                    unities = "";
                } else {
                    unities = bean.getUnits();
                }
                String val;
                if (bean.getyValue() == null) {
                    val = "";
                } else {
                    val = bean.getyValue();
                }
                String time;
                if (bean.getxValue() == null) {
                    time = "";
                } else {
                    time = bean.getxValue();
                }
                String ref;
                if (bean.getConsultValue() == null) {
                    ref = "";
                } else {
                    ref = bean.getConsultValue();
                }
                String units;
                // Only the text before the first "@" is shown as the unit, e.g. "mg/L@x" shows
                // "mg/L". A unit of just "@" splits into an empty array, so the whole string is
                // kept.
                if (!TextUtils.isEmpty(unities)) {
                    if (unities.contains("@")) {
                        String[] s = unities.split("@");
                        if (s.length >= 1) {
                            units = s[0];
                        } else {
                            units = unities;
                        }
                    } else {
                        units = unities;
                    }

                } else {
                    units = "";
                }
                // The reference value and the unit are joined with no separator.
                mRefValueTv.setText(ref + units);
                mAnswerTv.setText(val);
                mUnitTv.setText(units);
                AssayItemCurveChartSourceItemBean assayItemCurveChartSourceItemBean = bean.getRecord();
                if (assayItemCurveChartSourceItemBean != null) {
                    String applyTime = assayItemCurveChartSourceItemBean.getApplyAssayTime();
                    String resultTime = assayItemCurveChartSourceItemBean.getResultTime();
                    String name = assayItemCurveChartSourceItemBean.getTitle();
                    String hospital = assayItemCurveChartSourceItemBean.getSourceSysTitle();
                    mNameTv.setText(name);
                    mHospitalTv.setText(hospital);
                    // An x value is shown as the time as it stands. Without one, a date is taken
                    // from applyTime only when resultTime is empty; otherwise the time text is
                    // left as it was.
                    if (!TextUtils.isEmpty(time)) {
                        mTimeTv.setText(time);
                    } else {
                        String date = null;
                        if (!TextUtils.isEmpty(resultTime)) {
                            date = null;
                        } else {
                            date = applyTime;
                        }
                        if (date != null) {
                            if (!TextUtils.isEmpty(date)) {
                                // applyTime is parsed as epoch milliseconds, formatted, and then
                                // parsed back into a Date.
                                String sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Long(Long.parseLong(date)));
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date2 = null;
                                try {
                                    date2 = format.parse(sd);
                                    // %tF gives the date part alone as year-month-day, and %n adds
                                    // a line separator.
                                    mTimeTv.setText(String.format("%tF%n", date2));
                                } catch (ParseException ee) {
                                }

                            }
                        }

                    }

                    sourceSysCode = assayItemCurveChartSourceItemBean.getSourceSysCode();
                    testNo = assayItemCurveChartSourceItemBean.getTestNo();
                    sourceTableSid = assayItemCurveChartSourceItemBean.getSourceTableSid();
                    // The source layout is only shown, and clickable, when the point has a record
                    // to open.
                    mSourceLayoutTv.setVisibility(View.VISIBLE);
                } else {
                    sourceSysCode = null;
                    testNo = null;
                    sourceTableSid = null;
                    mSourceLayoutTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onNothingSelected() {

    }


}
