/*
 * Shows a bottom popup with a single-series line chart, a title carrying the given unit, and a
 * hint line saying how many points are drawn. setData copies the items into originalList and their
 * parsed Y values into the parallel array originalYValues, sets the axes, and draws an evenly
 * sampled subset of at most 20 points. getSampledData reads those two arrays and rewrites the hint
 * each time it runs. Each pinch-zoom step calls updateChartData, which resamples with up to 5000
 * points when the chart's X zoom exceeds 2, and with at most 20 otherwise.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.DateAxisFormatter;
import com.taldedex.zxx.utils.DecimalAxisFormatter;
import com.taldedex.zxx.view.MyMarkerView;
import com.taldedex.zxx.yjx.entity.AssayItemCurveChartItemBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupWindow that keeps its full data after construction so zoom gestures can resample it.
 */
public class BaseInfoItemLineChartBottomPopupWindow extends PopupWindow {

    private Context mContext;
    private View mMenuView;
    private LineChart mLineChart;
    private String mUnit;
    private String mTitle;
    /**
     * Every item from the last setData call; its size is the total shown in the hint, and each
     * item's index is its X position.
     */
    private List<AssayItemCurveChartItemBean> originalList = new ArrayList<>();
    /**
     * Same length and order as originalList; items with an empty X value keep the default 0.
     */
    private float[] originalYValues; // 原始数据Y值数组
    private static final int MAX_SUMMARY_POINTS = 20; // 总览模式最大点数
    private static final int MAX_DETAIL_POINTS = 5000; // 详细模式最大点数
    private static final float ZOOM_THRESHOLD = 2.0f; // 缩放阈值
    private String TAG = "BaseInfoItemLineChartBottomPopupWindow==";
    /**
     * Rewritten by updateHintText on every sampling pass.
     */
    private TextView lineChartDesTitleTv;

    public BaseInfoItemLineChartBottomPopupWindow(Context context, String title, List<AssayItemCurveChartItemBean> list, String unit) {
        super(context);
        this.mContext = context;
        mUnit = unit;
        mTitle = title;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        mMenuView =
                inflater.inflate(R.layout.base_info_item_line_chart_bottom_popu_layout, null);
        TextView close = (TextView) mMenuView.findViewById(R.id.base_info_item_popup_close_tv);
        TextView titleTV = (TextView) mMenuView.findViewById(R.id.base_info_item_title);
        lineChartDesTitleTv = (TextView) mMenuView.findViewById(R.id.base_info_item_line_lineChart_des_tv);
        mLineChart = mMenuView.findViewById(R.id.base_info_item_line_lineChart);
        titleTV.setText(title + "(" + unit + ")");
        // initChartView reads mTitle to choose the zoom mode, so the title is stored before this
        // call.
        initChartView();
        // Unlike the blood chart, one series is drawn here, and the chart is filled whenever the
        // list is non-null and non-empty.
        if (list != null && list.size() > 0) {
            setData(list);
        }

        //关闭事件
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
    }

    /**
     * 数据抽样算法：
     * - 当数据量小于等于抽样目标时，显示全部数据
     * - 当数据量大于抽样目标时，使用均匀抽样
     */
    private ArrayList<Entry> getSampledData(int targetPoints) {
        // Returns entries for the given target count. When the data fits, every index is used.
        // Otherwise the position advances by a fractional step of size/target and is truncated to
        // an index: 50 points with target 20 give step 2.5 and indices 0, 2, 5, 7, 10 and so on,
        // 20 in all. Entries keep their original index as X so they stay under the right date
        // label, and the hint text is updated as a side effect.
        ArrayList<Entry> sampledData = new ArrayList<>();
        int dataSize = originalList.size();

        // 数据量小于等于目标点数，显示全部
        if (dataSize <= targetPoints) {
            for (int i = 0; i < dataSize; i++) {
                sampledData.add(new Entry(i, originalYValues[i]));
            }
            updateHintText(sampledData.size());
            return sampledData;
        }

        // 数据量大于目标点数，进行均匀抽样
        float step = (float) dataSize / targetPoints;
        for (float i = 0; i < dataSize; i += step) {
            int index = (int) i;
            if (index >= dataSize) break;
            sampledData.add(new Entry(index, originalYValues[index]));
        }
        updateHintText(sampledData.size());
        return sampledData;
    }


    private void initChartView() {

        XAxis x = mLineChart.getXAxis();
        //不绘制X轴网线
        x.setDrawGridLines(false);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setGranularity(1f);//设置所显示的labels的distance为1
        x.setLabelCount(4);
        x.setSpaceMax(1f);
        x.setSpaceMin(1f);
        x.setAvoidFirstLastClipping(false);

        // Adds 10 units of space to the left and right of the chart content.
        mLineChart.setExtraOffsets(10, 0, 10, 0); // left, top, right, bottom


        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        Description description = mLineChart.getDescription();
        description.setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setDrawGridBackground(false);

        // For the title 尿量 only the X axis scales, as in the blood chart; any other title gets
        // pinch zoom, which scales both axes together.
        if("尿量".equals(mTitle)){
            mLineChart.setPinchZoom(false);
            mLineChart.setScaleXEnabled(true);
            mLineChart.setScaleYEnabled(false);
        }else{
            mLineChart.setPinchZoom(true);
        }

        mLineChart.setBackgroundColor(Color.WHITE);//设置背景为白色

        //禁用图例
        mLineChart.getLegend().setEnabled(false);

        Legend l = mLineChart.getLegend(); //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);//样式
        l.setFormSize(9f);//图形大小
        l.setTextSize(11f);//字体大小
        l.setXEntrySpace(4f);//间距
        MarkerView marker = new MyMarkerView(this.mContext, R.layout.custom_marker_view);
        marker.setChartView(mLineChart);
        mLineChart.setMarker(marker);
        mLineChart.animateY(1400);

        // Only onChartScale acts: every scale step during a pinch resamples the whole data, while
        // the other callbacks are empty.
        mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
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
                // 触发数据更新
                updateChartData();
            }
            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });



    }

    /**
     * Fills the shared arrays, sets the X labels and the Y range, then draws the first sample of
     * at most 20 points.
     */
    private void setData(List<AssayItemCurveChartItemBean> list) {
        // 初始化原始数据
        originalList.clear();
        originalList.addAll(list);
        originalYValues = new float[list.size()];

        // 预处理原始数据
        for (int i = 0; i < list.size(); i++) {
            // Items with an empty X value are skipped here and keep 0 in originalYValues, yet
            // sampling still plots them at their index.
            if (!TextUtils.isEmpty(list.get(i).getxValue())) {
                try {
                    // "-1" points are stored as 0.
                    if ("-1".equals(list.get(i).getyAccuracy())) {
                        originalYValues[i] = 0f;
                    } else {
                        Float f = 0f;
                        try {
                            if (!TextUtils.isEmpty(list.get(i).getyValue())) {
                                f = Float.valueOf(list.get(i).getyValue());
                                originalYValues[i] = f;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            f = 0f;
                        }
                        // Written again after the try so an unparsable value stores 0 and an empty
                        // one keeps 0.
                        originalYValues[i] = f;
                    }
                } catch (Exception e) {
                    originalYValues[i] = 0f;
                }
            }
        }


        //处理X轴
        AxisBase x = mLineChart.getXAxis();
        // Labels are built for every item, with '-' turned into '.', so label positions match the
        // sampled entries' indices.
        List<String> xValueList = new ArrayList<>();
        for (AssayItemCurveChartItemBean itemBean : list) {
            if (!TextUtils.isEmpty(itemBean.getxValue())) {
                String xVlueTheme = itemBean.getxValue().replace("-", ".");
                xValueList.add(xVlueTheme);
            } else {
                xValueList.add("");
            }
        }
        x.setValueFormatter(new DateAxisFormatter(mLineChart, xValueList));


        //处理Y轴
        //Y Max
        float yValuesMax = 0f;
        // Unlike the blood chart, values are not rounded before comparing; "-1" points are left
        // out of the maximum.
        for (int index = 0; index < list.size(); index++) {
            if (!"-1".equals(list.get(index).getyAccuracy())) {
                String value = list.get(index).getyValue();
                float f = 0f;
                try {
                    // A null or unparsable value counts as 0.
                    f = Float.valueOf(value);
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                    f = 0f;
                }
                if (f > yValuesMax) {
                    yValuesMax = f;
                }
            }
        }
        //Y Min
        float yValuesMin = 0f;
        for (int index = 0; index < list.size(); index++) {
            if (!"-1".equals(list.get(index).getyAccuracy())) {
                String value = list.get(index).getyValue();
                float f = 0f;
                try {
                    f = Float.valueOf(value);
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                    f = 0f;
                }
                if (f < yValuesMin) {
                    yValuesMin = f;
                }
            }
        }
        // Only the first item's yAccuracy picks the formatter for the axis labels and the point
        // labels.
        String Tag = "";
        if (list.size() > 0) {
            Tag = list.get(0).getyAccuracy();
        }
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setValueFormatter(new DecimalAxisFormatter(Tag, ""));
        leftAxis.setAxisMinimum(0f);
        // 20 percent headroom: a maximum of 7.5 gives an axis maximum of 9.
        leftAxis.setAxisMaximum((Float.parseFloat(yValuesMax == 0f ? "0" : "" + yValuesMax)) * 1.2f);


        // 初始化显示（最多20个点）
        ArrayList<Entry> sampledData = getSampledData(MAX_SUMMARY_POINTS);

        // A new chart holds no data, so on the constructor path the set is built in the else
        // branch.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set.setValues(sampledData);
            set.setDrawCircles(sampledData.size() <= MAX_SUMMARY_POINTS);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // 创建新的数据集
            LineDataSet set = new LineDataSet(sampledData, "");
            set.setValueFormatter(new DecimalAxisFormatter(Tag, ""));
            set.setValues(sampledData);
            set.setDrawIcons(false);
            set.setValueTextSize(10f);

            set.setColor(mContext.getResources().getColor(R.color.c1_1));

            set.setCircleColor(mContext.getResources().getColor(R.color.c1_1));
            set.setCircleColorHole(mContext.getResources().getColor(R.color.c1_1));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);

        }



    }

    /**
     * 根据当前缩放比例更新数据显示
     */
    private void updateChartData() {
        // Uses the chart's current X zoom factor: above 2.0 the target is 5000, otherwise 20. With
        // 300 points, zoom 2.5 shows all 300 and zoom 1.5 shows 20 at a step of 15. The chosen
        // entries replace the values of data set 0 and the chart is redrawn.
        float scaleX = mLineChart.getScaleX();
        ArrayList<Entry> newData;
        if (scaleX > ZOOM_THRESHOLD) {
            // 详细模式：显示全部数据（最多5000个点）
            newData = getSampledData(MAX_DETAIL_POINTS);
        } else {
            // 总览模式：抽样显示（最多20个点）
            newData = getSampledData(MAX_SUMMARY_POINTS);
        }
        // Data set 0 is the one setData created.
        LineDataSet dataSet = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
        dataSet.setValues(newData);
        mLineChart.getData().notifyDataChanged();
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate(); // 重绘图表
    }

    /**
     * 更新提示文本
     */
    private void updateHintText(int visiblePoints) {
        String hintText = "";
        int totalPoints = originalList.size();

        // When fewer points are shown than exist, the hint gives both counts and a prompt to zoom
        // in, e.g. 20 of 300; otherwise it reports that all points are shown.
        if (visiblePoints < totalPoints) {
            hintText = "已显示" + visiblePoints + "个数据点"
                    + "（共" + totalPoints + "个）" + "，放大可查看更多";
        } else {
            hintText = "已显示全部" + totalPoints + "个数据点";
        }

        lineChartDesTitleTv.setText(hintText);
    }
}
