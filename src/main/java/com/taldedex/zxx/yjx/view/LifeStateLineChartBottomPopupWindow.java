/*
 * Shows a full-width bottom popup containing a line chart of up to three statistic series. The
 * constructor configures the chart in initChartView and then fills it in setData. setData takes
 * the x labels from the first series, sets the left axis from 0 to 1.2 times the largest y value
 * clamped to 100, and builds entries for series 0 to 2 only. Each entry uses its index in the
 * source list as x, so skipped points leave gaps instead of shifting later points. A series that
 * ends up with no entries is left out of the chart data and the legend.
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

public class LifeStateLineChartBottomPopupWindow extends PopupWindow {
    private View mMenuView;
    private Context mContext;
    private LineChart mLineChart;

    /**
     * listParent must not be null; series after the third are ignored, and the close button simply
     * dismisses the popup.
     */
    public LifeStateLineChartBottomPopupWindow(Context context, List<StatisticalDiagramDataListBean> listParent) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.life_state_line_chart_bottom_popu_layout, null);

        TextView closeTv = (TextView) mMenuView.findViewById(R.id.life_state_popup_close_tv);
        mLineChart = (LineChart) mMenuView.findViewById(R.id.life_state_line_lineChart);

        initChartView();
        //设置数据
        setData(listParent);


        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        BitmapDrawable dw = new BitmapDrawable();
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setTouchable(true);

    }

    private void initChartView() {
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With granularity 1, labels fall only on whole indices, which match the entry x values
        // set in setData; one unit of padding is kept on each side of the data.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4);
        xAxis.setSpaceMax(1f);
        xAxis.setSpaceMin(1f);
        xAxis.setAvoidFirstLastClipping(false);
        // Only the left axis is drawn, and setData gives it its formatter and range.
        mLineChart.getAxisRight().setEnabled(false);


        // no description text
        mLineChart.getDescription().setEnabled(false);

        // 设置触摸事件
        mLineChart.setTouchEnabled(true);
        // 拖拽的摩擦系数
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        // 设置是否可以拖动
        mLineChart.setDragEnabled(true);
        // 是否可以缩放
        mLineChart.setScaleEnabled(true);
        // 是否显示网格
        mLineChart.setDrawGridBackground(false);
        mLineChart.setPinchZoom(true);

        // set an alternative background color
        mLineChart.setBackgroundColor(Color.WHITE);
        Legend chartLegend = mLineChart.getLegend();
        // 设置图例的显示位置
        chartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        chartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        chartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        chartLegend.setDrawInside(false);

        chartLegend.setForm(Legend.LegendForm.CIRCLE);
        chartLegend.setFormSize(9f);
        chartLegend.setTextSize(11f);
        chartLegend.setXEntrySpace(4f);        //定制一个自定义的MarkerView
        // Tapping a point shows this marker view, which is bound to the chart so it can be drawn
        // over it.
        MarkerView markerView = new MyMarkerView(mContext, R.layout.custom_marker_view);
        markerView.setChartView(mLineChart);//相关的图表的对象
        mLineChart.setMarker(markerView);
        mLineChart.animateY(1400);
    }

    private void setData(List<StatisticalDiagramDataListBean> listParent) {
        XAxis xAxis = mLineChart.getXAxis();
        List<String> xList = new ArrayList<String>();
        // X labels come only from the first series. Empty x values get an empty label and dashes
        // become dots, so "05-12" is shown as "05.12".
        if (listParent.size()>0 && listParent.get(0).getList() != null){
            List<StatisticalDiagramDataBean> list = listParent.get(0).getList();
            for (StatisticalDiagramDataBean bean :
                    list) {
                if (!TextUtils.isEmpty(bean.getxValue())){
                    xList.add(bean.getxValue().replace("-","."));
                }else {
                    xList.add("");
                }
            }
        }
        // Entries use the source list index j as x, so label xList[j] lines up with point j of the
        // first series.
        xAxis.setValueFormatter(new DateAxisFormatter(mLineChart, xList));

        // Both bounds start at 0, so if every value is negative, missing or skipped, the axis
        // maximum becomes 0.
        float left_axis_max_value = 0;
        float left_axis_min_value = 0;
        // Ends as the accuracy of the first item of the last non-empty series, for example "1"
        // then "2" gives "2"; every formatter below uses this single value.
        String yAccuracy = "";
        for (StatisticalDiagramDataListBean bean:
                listParent) {
            List<StatisticalDiagramDataBean> list = bean.getList();
            if (list==null){
                continue;
            }
            if (list.size()>0){
                yAccuracy = list.get(0).getyAccuracy();
            }
            for (int j = 0; j < list.size(); j++) {
                // Items with accuracy "-1" or a null y value are left out of the maximum; text
                // that does not parse counts as 0.
                if ("-1".equals(list.get(j).getyAccuracy()) || list.get(j).getyValue() == null){
                    continue;
                }
                float yValue;
                try {
                    yValue = Float.valueOf(list.get(j).getyValue());
                    //当结果数据超过最高值后,图表仍展示100%
                    if (yValue>100){
                        yValue=100;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    yValue = 0.0f;
                }
                if (yValue > left_axis_max_value) {
                    left_axis_max_value = yValue;
                }
            }
            // Here values are not clamped, and because the minimum starts at 0 only negative
            // values can lower it.
            for (int j = 0; j < list.size(); j++) {
                if ("-1".equals(list.get(j).getyAccuracy()) || list.get(j).getyValue() == null){
                    continue;
                }
                float yValue;
                try {
                    yValue = Float.valueOf(list.get(j).getyValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    yValue = 0.0f;
                }
                if (yValue < left_axis_min_value) {
                    left_axis_min_value = yValue;
                }
            }
        }
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setValueFormatter(new DecimalAxisFormatter(yAccuracy,"分"));
        // For example, a maximum of 80 gives an axis from 0 to 96, leaving 20% headroom above the
        // highest point.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(left_axis_max_value * 1.2f);


        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        ArrayList<Entry> yVals3 = new ArrayList<Entry>();

        String val1Str="";
        String val2Str="";
        String val3Str="";
        // The three branches apply the same rules to series 0, 1 and 2, differing only in the
        // target list and title.
        for (int i = 0; i < listParent.size(); i++) {
            if (i == 0) {
                List<StatisticalDiagramDataBean> lists = listParent.get(0).getList();
                val1Str = listParent.get(0).getTitle();
                if (lists != null) {
                    for (int j = 0; j < lists.size(); j++) {
                        // Points without an x label are dropped, but later points keep their
                        // original index as x.
                        if (TextUtils.isEmpty(lists.get(j).getxValue())){
                            continue;
                        }
                        // Unlike the maximum scan, an accuracy of "-1" still plots a point, at y =
                        // 0.
                        if ("-1".equals(lists.get(j).getyAccuracy())){
                            yVals1.add(new Entry(j, 0, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            continue;
                        }
                        // An empty or unparsable value stays 0 and anything above 100 becomes 100,
                        // so "135" becomes 100 and "abc" becomes 0.
                        Float val = 0.0f;
                        try {
                            if (!TextUtils.isEmpty(lists.get(j).getyValue())){
                                val = Float.valueOf(lists.get(j).getyValue());
                                if (val>100){
                                    val=100f;
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        yVals1.add(new Entry(j, val, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                    }
                }
            }
            if (i == 1) {
                // Same rules as the first series, feeding yVals2 and the second title.
                List<StatisticalDiagramDataBean> lists = listParent.get(1).getList();
                val2Str = listParent.get(1).getTitle();
                if (lists != null) {
                    for (int j = 0; j < lists.size(); j++) {
                        if (TextUtils.isEmpty(lists.get(j).getxValue())){
                            continue;
                        }
                        if ("-1".equals(lists.get(j).getyAccuracy())){
                            yVals2.add(new Entry(j, 0, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            continue;
                        }
                        Float val = 0.0f;
                        try {
                            if (!TextUtils.isEmpty(lists.get(j).getyValue())){
                                val = Float.valueOf(lists.get(j).getyValue());
                                if (val>100){
                                    val=100f;
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        yVals2.add(new Entry(j, val, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                    }
                }
            }
            if (i == 2) {
                // Same rules as the first series, feeding yVals3 and the third title.
                List<StatisticalDiagramDataBean> lists = listParent.get(2).getList();
                val3Str = listParent.get(2).getTitle();
                if (lists != null) {
                    for (int j = 0; j < lists.size(); j++) {
                        if (TextUtils.isEmpty(lists.get(j).getxValue())){
                            continue;
                        }
                        if ("-1".equals(lists.get(j).getyAccuracy())){
                            yVals3.add(new Entry(j, 0, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            continue;
                        }
                        Float val = 0.0f;
                        try {
                            if (!TextUtils.isEmpty(lists.get(j).getyValue())){
                                val = Float.valueOf(lists.get(j).getyValue());
                                if (val>100){
                                    val=100f;
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        yVals3.add(new Entry(j, val, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                    }
                }
            }
        }

        // This branch reuses existing datasets by index; since setData is only called from the
        // constructor on a freshly inflated chart, the else branch builds the data there.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {


            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mLineChart.getData().getDataSetByIndex(1);
            LineDataSet set3 = (LineDataSet) mLineChart.getData().getDataSetByIndex(2);

            set1.setValues(yVals1);
            // The second and third sets are only replaced when new values exist; otherwise they
            // keep their old values.
            if (yVals2.size()>0){
                set2.setValues(yVals2);
            }
            
            if (yVals3.size()>0){
                set3.setValues(yVals3);
            }
            
          
            // The data must recompute its own bounds first, and then the chart recomputes its axes
            // and layout from them.
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            // The point labels use the same accuracy as the left axis but an empty unit suffix, so
            // they show bare numbers.
            LineDataSet set1 = new LineDataSet(yVals1, val1Str);
            set1.setValueFormatter(new DecimalAxisFormatter(yAccuracy,""));
            set1.setValues(yVals1);
            set1.setDrawIcons(false);
            set1.setValueTextSize(12f);
            set1.setColor(mContext.getResources().getColor(R.color.red3));
            set1.setCircleColor(mContext.getResources().getColor(R.color.red3));
            set1.setCircleColorHole(mContext.getResources().getColor(R.color.red3));
            
            // An empty series is not added, so it gets no line and no legend entry.
            if (yVals1.size()>0){
                dataSets.add(set1); // add the datasets
            }
            

            LineDataSet set2 = new LineDataSet(yVals2, val2Str);
            set2.setValueFormatter(new DecimalAxisFormatter(yAccuracy,""));
            set2.setValues(yVals2);
            set2.setDrawIcons(false);
            set2.setValueTextSize(12f);
            // The second series is told apart from the first only by its colour.
            set2.setColor(mContext.getResources().getColor(R.color.C2));
            set2.setCircleColor(mContext.getResources().getColor(R.color.C2));
            set2.setCircleColorHole(mContext.getResources().getColor(R.color.C2));
            if (yVals2.size()>0){
                dataSets.add(set2); // add the datasets
            }
           

            LineDataSet set3 = new LineDataSet(yVals3, val3Str);
            set3.setValueFormatter(new DecimalAxisFormatter(yAccuracy,""));
            set3.setValues(yVals3);
            set3.setDrawIcons(false);
            set3.setValueTextSize(12f);
            // The third series is told apart by its colour.
            set3.setColor(mContext.getResources().getColor(R.color.c16_1));
            set3.setCircleColor(mContext.getResources().getColor(R.color.c16_1));
            set3.setCircleColorHole(mContext.getResources().getColor(R.color.c16_1));
            if (yVals3.size()>0){
                dataSets.add(set3); // add the datasets
            }

            // Zero non-empty series leaves an empty LineData; with three, set1, set2 and set3 are
            // exactly dataSets in order.
            LineData data = new LineData();
            if (dataSets.size()==1){
                data = new LineData(dataSets.get(0));
            }else if (dataSets.size()==2){
                data = new LineData(dataSets.get(0),dataSets.get(1));
            }else if (dataSets.size()==3){
                data = new LineData(set1,set2,set3);
            }
            // create a data object with the data sets
            mLineChart.setData(data);
        }
    }
}
