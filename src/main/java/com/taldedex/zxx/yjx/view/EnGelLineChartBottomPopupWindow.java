/*
 * A bottom popup plots up to two percentage lines over shared x labels with MPAndroidChart. The
 * constructor inflates the layout, styles the chart in initChartView, and then fills it through
 * setData. setData takes x labels from the first list and scans every list for the y range. It
 * builds entries only for the first two lists and hands them to the chart. The popup is full
 * width, animates from the bottom and closes from its close text.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EnGelLineChartBottomPopupWindow extends PopupWindow {

    private Context mContext;
    private View mMenuView;	//实例化下面的布局对象
    /**
     * Found in the constructor and used by both initChartView and setData, so it must be assigned
     * before either runs.
     */
    private LineChart mLineChart;
    /**
     * list holds one bean per line, and indexes 0 and 1 become the drawn lines. An empty list
     * leaves the chart with an empty LineData.
     */
    public EnGelLineChartBottomPopupWindow(Context context, List<StatisticalDiagramDataListBean> list){
        super(context);
        this.mContext = context;
        //获取LayoutInflater实例,作用是实例化布局文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //实例化布局文件
        mMenuView = inflater.inflate(R.layout.engel_line_chart_bottom_popu_layout, null);
        TextView closeText = (TextView)mMenuView.findViewById(R.id.engel_popup_close_tv);
        mLineChart = mMenuView.findViewById(R.id.engel_line_lineChart);
        // initChartView only styles the chart and attaches the marker. setData supplies the
        // formatters, the y bounds and the data sets.
        initChartView();
        setData(list);
        //popup窗口关闭事件
        closeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置弹出窗口的View
        this.setContentView(mMenuView);
        //设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口可获取焦点
        this.setFocusable(true);
        //设置弹出窗口动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //设置弹出窗口的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setTouchable(true);	//设置弹出窗口可触摸
    }

    private void initChartView() {
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);//不显示X轴上的额格子线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole numbers, matching the integer index j that each
        // entry gets in setData. The 1-unit space on each side keeps the first and last points off
        // the edges.
        xAxis.setGranularity(1f);
        //设置轴标签个数
        xAxis.setLabelCount(4);
        xAxis.setSpaceMax(1f);// 右侧留空
        xAxis.setSpaceMin(1f);// 左侧留空
        xAxis.setAvoidFirstLastClipping(false);
        YAxis mAxisRight  = mLineChart.getAxisRight();
        // Only the left y axis stays, and setData gives it the percent formatter and its bounds.
        mAxisRight.setEnabled(false);		// 设置右侧Y轴不显示
        mLineChart.getDescription().setEnabled(false);// 设置不显示描述
        // enable touch gestures
        mLineChart.setTouchEnabled(true);		// 设置手势

		mLineChart.setDragDecelerationFrictionCoef(0.9f);	//摩擦系数

        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setDrawGridBackground(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(true);
        mLineChart.setBackgroundColor(Color.WHITE);
        // The legend sits above the plot, centered in one row outside the drawing area, with a
        // 9-unit circle beside each line's title.
        Legend l = mLineChart.getLegend();   //图例
        // modify the legend ...
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // 设置图例的形状
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        MarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        mv.setChartView(mLineChart);	// For bounds control
        mLineChart.setMarker(mv);	// Set the marker to the chart
        // 显示动画
        mLineChart.animateY(1400);
    }

    /**
     * 设置折线图数据，日期作为X轴标签
     *
     * @param list 曲线数据
     */
    private void setData(List<StatisticalDiagramDataListBean> list) {
        // maxYAxis and yAccuracy carry state across the passes below. yAccuracy is later handed to
        // all three DecimalAxisFormatter instances.
        float maxYAxis = 0f;// y轴最大值
        float minYAxis = 0f;
        String yAccuracy = "";

        XAxis xAxis = mLineChart.getXAxis();
        List<String> listAxisValue = new ArrayList<>();

        // The labels come only from the first line, and blank x values get an empty label. The
        // entry index j counts blanks too, so labels stay on their points.
        if (list.size() > 0 && list.get(0).getList() != null) {
            List<StatisticalDiagramDataBean> list2 = list.get(0).getList();

            for (StatisticalDiagramDataBean dataBean : list2) {
                if(!TextUtils.isEmpty(dataBean.getxValue())){
                    // Every dash in the x value becomes a dot, so a value a-b is labelled a.b.
                    listAxisValue.add(dataBean.getxValue().replace("-","."));
                }else {
                    listAxisValue.add("");
                }
            }
        }
        // The second line gets no labels of its own: its point at index j shows the first line's
        // label j.
        xAxis.setValueFormatter(new DateAxisFormatter(mLineChart,listAxisValue));

        // The first two passes only find the y range. Each value is read as a fraction and scaled
        // to a rounded percentage, for example "0.456" gives 46. Rows with accuracy "-1" or no y
        // value count as 0.
        for (StatisticalDiagramDataListBean parentBean : list) {// 遍历两条曲线
            List<StatisticalDiagramDataBean> list2 = parentBean.getList();
            if (list2 != null) {
                if (list2.size() > 0) {
                    // This is overwritten for each non-empty line. After the loop it holds the
                    // first row's accuracy from the last non-empty list.
                    yAccuracy = list2.get(0).getyAccuracy();
                }
                for (int i = 0; i < list2.size(); i++) {
                    Float yValue = 0f;// y轴
                    try {
                        // A null y is skipped here. An empty string reaches Float.valueOf, throws
                        // NumberFormatException and ends as 0 in the catch.
                        if (!"-1".equals(list2.get(i).getyAccuracy()) && list2.get(i).getyValue() != null) {
                            yValue = Float
                                    .valueOf(list2.get(i).getyValue());
                            DecimalFormat fnum_0 = new DecimalFormat(
                                    "###,###,##0");// 转0位小数
                            // The format rounds to a whole number with grouping, then parses the
                            // text back. For 0.1234, the product 12.34 formats as 12 and becomes
                            // 12f.
                            yValue = Float.valueOf(fnum_0.format(yValue*100));
                        }
                    } catch (NumberFormatException e) {
                        yValue = 0f;
                        e.printStackTrace();
                    }
                    //设置y最大值
                    if (yValue > maxYAxis) {
                        // maxYAxis starts from 0, so it stays 0 when every value is 0 or negative.
                        maxYAxis = yValue;
                    }
                }

                for (int i = 0; i < list2.size(); i++) {
                    Float yValue = 0f;// y轴
                    try {
                        if (!"-1".equals(list2.get(i).getyAccuracy()) && list2.get(i).getyValue() != null) {
                            yValue = Float
                                    .valueOf(list2.get(i).getyValue());
                            DecimalFormat fnum_0 = new DecimalFormat(
                                    "###,###,##0");// 转0位小数
                            yValue = Float.valueOf(fnum_0.format(yValue*100));
                        }
                    } catch (NumberFormatException e) {
                        yValue = 0f;
                        e.printStackTrace();
                    }
                    //设置y最小值
                    if (yValue < minYAxis) {
                        minYAxis = yValue;
                    }
                }

            }
        }

        YAxis yAxis = mLineChart.getAxisLeft();

        yAxis.setValueFormatter(new DecimalAxisFormatter(yAccuracy,"%"));
        // The axis floor is fixed at 0, whatever the data holds.
        yAxis.setAxisMinimum(0f);
        // Worked example: a largest value of 46 gives an axis top of 46 × 1.2 = 55.2, leaving room
        // above the highest point. If every value is 0, the top is 0 too.
        String yAxis_max=maxYAxis==0?"0":maxYAxis+"";
        // 乘以1.2，在Y轴顶部留出空间
        yAxis.setAxisMaximum(Float.parseFloat(yAxis_max) * 1.2f);

        List<Entry> yVals_1 = new ArrayList<>();// 线1数据集
        List<Entry> yVals_2 = new ArrayList<>();// 线2数据集

        String title_1 = "";// 线1图例
        String title_2 = "";// 线2图例

        // Index i selects the line: list 0 fills yVals_1 and list 1 fills yVals_2. Lists after the
        // second still shape the y range and yAccuracy, but draw nothing.
        for (int i = 0; i < list.size(); i++) {// 遍历两条曲线
            if (i == 0) {
                List<StatisticalDiagramDataBean> list2 = list.get(i)
                        .getList();
                title_1 = list.get(i).getTitle();
                if (list2 != null) {
                    for (int j = 0; j < list2.size(); j++) {
                        // Rows with a blank x are left out, yet j still counts them. For x values
                        // a, blank, c the points sit at 0 and 2, under labels a and c.
                        if (!TextUtils.isEmpty(list2.get(j).getxValue())) {
                            // Accuracy -1 plots a point at 0 without reading the y value.
                            if ("-1".equals(list2.get(j).getyAccuracy())) {
                                // Each entry carries an icon, but setDrawIcons(false) below keeps
                                // icons from being drawn.
                                yVals_1.add(new Entry(j, 0, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            } else {
                                Float yValue = 0f;// y轴
                                try {
                                    // Unlike the range passes, an empty y is caught before parsing
                                    // here, so it stays 0 without reaching the catch.
                                    if(!TextUtils.isEmpty(list2.get(j).getyValue())){
                                        yValue = Float.valueOf(list2.get(j).getyValue());
                                        DecimalFormat fnum_0 = new DecimalFormat("###,###,##0");// 转0位小数
                                        yValue = Float.valueOf(fnum_0.format(yValue*100));
                                    }
                                } catch (NumberFormatException e) {
                                    yValue = 0f;
                                    e.printStackTrace();
                                }
                                yVals_1.add(new Entry(j, yValue, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            }
                        }
                    }
                }
            }

            // The same rules as the first line apply here, filling yVals_2 and title_2.
            if (i == 1) {
                List<StatisticalDiagramDataBean> list2 = list.get(i).getList();
                title_2 = list.get(i).getTitle();
                if (list2 != null) {
                    for (int j = 0; j < list2.size(); j++) {
                        if (!TextUtils.isEmpty(list2.get(j).getxValue())) {
                            if ("-1".equals(list2.get(j).getyAccuracy())) {
                                yVals_2.add(new Entry(j, 0, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            } else {
                                Float yValue = 0f;// y轴
                                try {
                                    if(!TextUtils.isEmpty(list2.get(j).getyValue())){
                                        yValue = Float.valueOf(list2.get(j).getyValue());
                                        DecimalFormat fnum_0 = new DecimalFormat("###,###,##0");// 转0位小数
                                        yValue = Float.valueOf(fnum_0.format(yValue*100));
                                    }
                                } catch (NumberFormatException e) {
                                    yValue = 0f;
                                    e.printStackTrace();
                                }
                                yVals_2.add(new Entry(j, yValue, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            }
                        }
                    }
                }
            }
        }

        // The constructor calls setData on a freshly inflated chart whose getData() is null, so
        // that call takes the else branch. This branch replaces values in the existing data sets
        // and asks the chart to recompute.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mLineChart.getData().getDataSetByIndex(1);
            set1.setValues(yVals_1);
            if (yVals_2.size() > 0) {
                set2.setValues(yVals_2);
            }

            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            List<LineDataSet> dataSets_1 = new ArrayList<LineDataSet>();

            // 线1
            LineDataSet set1 = new LineDataSet(yVals_1, title_1);
            // Point labels use the same yAccuracy as the axis but carry no percent suffix.
            set1.setValueFormatter(new DecimalAxisFormatter(yAccuracy,""));
            set1.setValues(yVals_1);// 新增数据
            set1.setDrawIcons(false);
            set1.setValueTextSize(12f);
            set1.setColor(mContext.getResources().getColor(R.color.green2));
            set1.setCircleColor(mContext.getResources().getColor(R.color.green2));
            set1.setCircleColorHole(mContext.getResources().getColor(R.color.green2));
            // A line with no points is left out of the data, so its legend entry does not appear.
            if (yVals_1.size() > 0) {
                dataSets_1.add(set1);// 新增数据
            }

            // 线2
            LineDataSet set2 = new LineDataSet(yVals_2, title_2);
            set2.setValueFormatter(new DecimalAxisFormatter(yAccuracy,""));
            set2.setValues(yVals_2);// 新增数据
            set2.setDrawIcons(false);
            set2.setValueTextSize(12f);
            set2.setColor(mContext.getResources().getColor(R.color.red3));
            set2.setCircleColor(mContext.getResources().getColor(R.color.red3));
            set2.setCircleColorHole(mContext.getResources().getColor(R.color.red3));
            if (yVals_2.size() > 0) {
                dataSets_1.add(set2);// 新增数据
            }
            // When neither line has points, the chart receives this empty LineData.
            LineData data = new LineData();
            // When only one line has points, the count is 1 and the line that was added is the one
            // shown.
            if (dataSets_1.size() == 1) {
                data = new LineData(dataSets_1.get(0));
            } else if (dataSets_1.size() == 2) {
                data = new LineData(set1, set2);
            }
            mLineChart.setData(data);
        }
    }
}
