/*
 * Shows a full-width popup with a line chart, built from a list of series beans. The constructor
 * inflates the layout, calls initChartView to set axes, touch handling and the marker, and calls
 * setData only when the list is non-empty. setData labels the x axis from the first series and
 * scans every series for the largest y value to size the left axis. It then plots only the first
 * series. A close text view dismisses the popup.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.DateAxisFormatter;
import com.taldedex.zxx.utils.DecimalAxisFormatter;
import com.taldedex.zxx.view.MyMarkerView;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataListBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class DepressionLineChartBottomPopupWindow extends PopupWindow {

    private View mMenuView;
    private Context mContext;
    private LineChart mLineChart;

    public DepressionLineChartBottomPopupWindow(Context context, List<StatisticalDiagramDataListBean> listParent) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its root layout params are ignored; the
        // popup's width and height are set below instead.
        mMenuView = inflater.inflate(R.layout.depression_line_chart_bottom_popu_layout, null);

        TextView closeTv = (TextView) mMenuView.findViewById(R.id.depression_popup_close_tv);
        mLineChart = (LineChart) mMenuView.findViewById(R.id.depression_line_lineChart);
        initChartView();
        // An empty list leaves the chart without data. A null list throws here, because size() is
        // called on it directly.
        if (listParent.size() > 0) {
            setData(listParent);
        }
        //关闭
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(mMenuView);
        // FILL_PARENT is the older name for MATCH_PARENT, so the popup spans the full width.
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // Giving the popup a non-null background drawable lets it react to outside touches and the
        // back key on older Android releases.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    private void initChartView() {
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps the x labels on whole numbers, which are the entry indices j
        // used in setData.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4);
        // One unit of padding beyond the first and last entries keeps the end points away from the
        // chart edges.
        xAxis.setSpaceMax(1f);
        xAxis.setSpaceMin(1f);
        xAxis.setAvoidFirstLastClipping(false);
        //不显示右侧 y 轴
        mLineChart.getAxisRight().setEnabled(false);
        //不显示描述
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        //设置拖拽的摩擦系数
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        //设置可以拖拽
        mLineChart.setDragEnabled(true);
        //设置允许缩放
        mLineChart.setScaleEnabled(true);
        mLineChart.setDrawGridBackground(false);
        //如果禁用,扩展缩放和过滤缩放是独立的
        mLineChart.setPinchZoom(true);
        // 设置图标的背景色
        mLineChart.setBackgroundColor(Color.WHITE);

        //隐藏掉上方颜色说明
        mLineChart.getLegend().setEnabled(false);
        // The legend was disabled just above, so these settings take effect only if it is enabled
        // again.
        Legend l = mLineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        // set the marker to the chart
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        // animate calls invalidate()...
        mLineChart.animateY(1400);
    }

    /**
     * Builds the x labels, sizes the left axis from every series, and then fills or refreshes a
     * single data set with the first series only.
     */
    private void setData(List<StatisticalDiagramDataListBean> listParent) {
        //x轴的显示
        XAxis xAxis = mLineChart.getXAxis();
        // Labels come only from the first series, with an empty label for a blank x value, so
        // label positions match entry index j.
        List<String> xList = new ArrayList<>();
        if (listParent.size() > 0 && listParent.get(0).getList() != null) {
            List<StatisticalDiagramDataBean> list = listParent.get(0).getList();
            for (StatisticalDiagramDataBean bean : list) {
                if (!TextUtils.isEmpty(bean.getxValue()))
                    xList.add(bean.getxValue().replace("-", "."));
                else
                    xList.add("");
            }
        }
        xAxis.setValueFormatter(new DateAxisFormatter(mLineChart, xList));

        // y轴的显示..
        String accuracy = "";
        // Both bounds start at 0, so dataMax is never below 0 and dataMin is never above 0. If
        // every value is negative, dataMax stays 0.
        float dataMax = 0;
        float dataMin = 0;
        for (StatisticalDiagramDataListBean bean : listParent) {
            List<StatisticalDiagramDataBean> list = bean.getList();
            if (list == null)
                continue;
            if (list.size() > 0) {
                // The accuracy comes from the first bean of each non-empty series, so the last
                // such series sets the formatting. For example, with series A and B both
                // non-empty, B's accuracy is used.
                accuracy = list.get(0).getyAccuracy();
            }
            //找到最大值
            for (int i = 0; i < list.size(); i++) {

                // Beans whose accuracy is "-1", or whose y value is null, are left out of the
                // scale scan.
                if ("-1".equals(list.get(i).getyAccuracy()) || list.get(i).getyValue() == null)
                    continue;
                // A null value is skipped and an unparsable one counts as 0, so the scan goes on.
                float y = 0;
                try {
                    y = Float.valueOf(list.get(i).getyValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (y > dataMax) {
                    dataMax = y;
                }
            }
            //找到最小值
            for (int i = 0; i < list.size(); i++) {
                if ("-1".equals(list.get(i).getyAccuracy()) || list.get(i).getyValue() == null)
                    continue;
                float y = 0;
                try {
                    y = Float.valueOf(list.get(i).getyValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (y < dataMin) {
                    dataMin = y;
                }
            }
        }

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setValueFormatter(new DecimalAxisFormatter(accuracy, "分"));
        // The axis is pinned to start at 0, so negative values fall below the visible range.
        leftAxis.setAxisMinimum(0);
        // The top of the axis is 20% above the largest value: a dataMax of 50 gives 60. A dataMax
        // of 0 gives a top of 0, equal to the minimum.
        leftAxis.setAxisMaximum(Float.parseFloat(dataMax == 0 ? "0" : dataMax + "") * 1.2f);
        // add data
        ArrayList<Entry> values = new ArrayList<>();
        String title = "";
        // Only index 0 gets past the check, so only the first series is plotted and only its title
        // is used.
        for (int i = 0; i < listParent.size(); i++) {
            if (i != 0)
                continue;
            List<StatisticalDiagramDataBean> list = listParent.get(i).getList();
            title = listParent.get(i).getTitle();
            if (list == null)
                continue;
            for (int j = 0; j < list.size(); j++) {
                // Points with a blank x value are skipped, but the other points keep their index j
                // as the x position, so they still line up with their labels.
                if (TextUtils.isEmpty(list.get(j).getxValue()))
                    continue;
                // A "-1" accuracy plots the point at 0, whatever its y value is.
                if ("-1".equals(list.get(j).getyAccuracy())) {
                    values.add(new Entry(j, 0, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                } else {
                    // A blank y value stays 0, and an unparsable one is logged and also plotted as
                    // 0.
                    Float yValue = 0f;
                    try {
                        if (!TextUtils.isEmpty(list.get(j).getyValue()))
                            yValue = Float.valueOf(list.get(j).getyValue());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    values.add(new Entry(j, yValue, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                }
            }
        }
        // A chart freshly inflated in the constructor has no data yet, so the else branch builds
        // the set. This branch only replaces the values of an existing first set and asks the
        // chart to recompute.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            LineDataSet set1 = new LineDataSet(values, title);
            // Point labels use the same accuracy as the axis but no suffix.
            set1.setValueFormatter(new DecimalAxisFormatter(accuracy, ""));
            set1.setValues(values);
            // Each Entry carries a drawable, but turning icons off here keeps those drawables from
            // being drawn.
            set1.setDrawIcons(false);

            set1.setValueTextSize(12f);
            set1.setColor(mContext.getResources().getColor(R.color.c1_1));
            set1.setCircleColor(mContext.getResources().getColor(R.color.c1_1));
            // The hole has the same colour as the circle, so the point markers look solid.
            set1.setCircleColorHole(mContext.getResources().getColor(R.color.c1_1));
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData();
            data = new LineData(set1);
            // set data
            mLineChart.setData(data);
        }
    }
}
