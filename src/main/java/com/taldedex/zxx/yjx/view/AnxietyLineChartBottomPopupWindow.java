/*
 * Shows a bottom-sheet popup holding a line chart built from a list of statistic series. The
 * constructor inflates the layout, styles the chart once in initChartView and, only for a
 * non-empty list, fills it through setData. setData draws X labels from the first series, derives
 * the Y range from every series and plots points from the first series only. The list must be
 * non-null, because its size is read directly, and tapping the close text dismisses the popup.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

public class AnxietyLineChartBottomPopupWindow extends PopupWindow {
    private String TAG = "AnxietyLineChartBottomPopupWindow==";
    private View mMenuView;
    private Context mContext;
    private LineChart mLineChart;


    public AnxietyLineChartBottomPopupWindow(Context context,List<StatisticalDiagramDataListBean> list) {
        super(context);
        mContext = context;
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; width and height come from the popup setters below.
        mMenuView = inflater.inflate(R.layout.anxiety_line_chart_bottom_popu_layout, null);

        TextView anxiety_popup_close_tv = (TextView) mMenuView.findViewById(R.id.anxiety_popup_close_tv);
        mLineChart = (LineChart) mMenuView.findViewById(R.id.anxiety_line_lineChart);

        initChartView();
        // An empty list leaves the chart styled but with no data.
        if (list.size() > 0){
             setData(list);
        }



        anxiety_popup_close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // No outside-touchable flag is set here, so dismissal relies on the close text and the
        // focus/back behaviour of PopupWindow.
        this.setTouchable(true);
    }

    /**
     * 线型图标的样式初始化
     */
    private void initChartView() {


        XAxis xAxis = mLineChart.getXAxis();
        //设置网格线
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole x indices, which is what lets DateAxisFormatter map
        // an index to an Xdomain entry.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4);
        //最小间距设置为1
        xAxis.setSpaceMax(1);
        xAxis.setSpaceMin(1);
        xAxis.setAvoidFirstLastClipping(false);

        // Only the left Y axis is shown; setData puts its range and formatter there.
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        // set the drag
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        // 是否可以拖拽
        mLineChart.setDragEnabled(true);
        // 是否可以缩放
        mLineChart.setScaleEnabled(true);
        //是否绘制网格背景
        mLineChart.setDrawGridBackground(false);
        //设置为true，不论是x轴还是y轴，同时按比例的放大缩小
        mLineChart.setPinchZoom(true);
        // 背景颜色
        mLineChart.setBackgroundColor(Color.WHITE);
        //关闭右下角的线型图标注释
        mLineChart.getLegend().setEnabled(false);
        //设置曲线注释
        Legend l = mLineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);


        // Shows a marker view for a tapped point; setChartView lets the marker keep itself inside
        // the chart bounds.
        MarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart

        //Y轴动画
        mLineChart.animateY(1400);
    }

    /**
     * Expects the x values of the first series to line up by index with the entries it plots,
     * since an entry's x is its list position.
     */
    private void setData(List<StatisticalDiagramDataListBean> listParent) {
        /**
         * x轴逻辑
         */
        XAxis xAxis = mLineChart.getXAxis();
        // X labels come only from the first series, with an empty label for an empty xValue and
        // dashes turned into dots, e.g. "2023-05-01" becomes "2023.05.01".
        List<String> Xdomain = new ArrayList<>();
        if (listParent.size() > 0 && listParent.get(0).getList() != null) {
            List<StatisticalDiagramDataBean> list = listParent.get(0).getList();
            for (StatisticalDiagramDataBean item : list) {
                if (!TextUtils.isEmpty(item.getxValue()))
                    Xdomain.add(item.getxValue().replace("-", "."));
                else
                    Xdomain.add("");
            }
        }
        // The Xdomain labels are shown against the chart's x positions by the formatter.
        xAxis.setValueFormatter(new DateAxisFormatter(mLineChart, Xdomain));

        /**
         * y轴逻辑
         */
        float max = 0;      //y值的最大值
        float min = 0;      //y值的最小值
        // Taken from the first item of each non-empty series in turn, so the last non-empty series
        // decides the format.
        String yAccuracy = "";
        for (StatisticalDiagramDataListBean item : listParent) {
            List<StatisticalDiagramDataBean> list = item.getList();
            if (list != null) {
                if (list.size() > 0) {
                    yAccuracy = list.get(0).getyAccuracy();
                }
                for (int i = 0; i < list.size(); i++) {
                    // Items whose yAccuracy is "-1", or whose yValue is null, are left out of the
                    // range scan.
                    if (!"-1".equals(list.get(i).getyAccuracy()) && list.get(i).getyValue() != null) {
                        float yValue = 0;
                        try {
                            // An unparsable string is logged and counted as 0, e.g. values "3.5",
                            // "7" and "abc" give max 7.
                            yValue = Float.valueOf(list.get(i).getyValue());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (yValue > max) {
                            max = yValue;
                        }
                    }
                }

                for (int i = 0; i < list.size(); i++) {
                    if (!"-1".equals(list.get(i).getyAccuracy()) && list.get(i).getyValue() != null) {
                        float yValue = 0;
                        try {
                            yValue = Float.valueOf(list.get(i).getyValue());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (yValue < min) {
                            min = yValue;
                        }
                    }
                }
            }
        }


        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setValueFormatter(new DecimalAxisFormatter(yAccuracy, "分"));
        // The axis always starts at 0 regardless of any negative data.
        yAxis.setAxisMinimum(0);                    //最小值
        String maxS = "0";
        // Converts max to text and back, which keeps the same float; with max 0 the string is "0".
        if (max != 0) {
            maxS = max + "";
        }
        float maxNum = Float.parseFloat(maxS);
        // Adds 20% headroom above the largest value, e.g. max 7 gives an axis top of 8.4; with max
        // 0 the top is also 0.
        yAxis.setAxisMaximum(maxNum * 1.2f);      //最大值  防止撑到头了


        /**
         * 线型图逻辑
         */
        final ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        String labelTitle = "";
        for (int j = 0; j < listParent.size(); j++) {
            // Only the first series is plotted; later series only affect the Y range and
            // yAccuracy.
            if (0 == j) {
                List<StatisticalDiagramDataBean> list = listParent.get(j).getList();
                labelTitle = listParent.get(j).getTitle();

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        float yValue = 0;
                        // Items with an empty xValue get no entry, but the index i still advances,
                        // so later points keep positions that match their Xdomain labels.
                        if (!TextUtils.isEmpty(list.get(i).getxValue())) {
                            // A "-1" accuracy item is plotted at y = 0 instead of its value.
                            if ("-1".equals(list.get(i).getyAccuracy())) {
                                yVals1.add(new Entry(i, 0f,
                                        mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));

                            } else {
                                try {
                                    if (!TextUtils.isEmpty(list.get(i).getyValue())) {
                                        // An empty or unparsable yValue leaves the point at 0.
                                        yValue = Float.valueOf(list.get(i).getyValue());
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // Icons are attached to each entry, but setDrawIcons(false) below
                                // keeps them hidden.
                                yVals1.add(new Entry(i, yValue,
                                        mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                            }
                        }
                    }
                }
            }
        }

        LineData lineData;
        // If the chart already holds a data set, only its values are swapped and the chart is told
        // to recompute; otherwise a styled data set is created.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            lineData = mLineChart.getData();
            LineDataSet set1 = (LineDataSet) lineData.getDataSetByIndex(0);
            //更新数据源
            set1.setValues(yVals1);
            //刷新数据
            lineData.notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            //创建带数据的lineDataSets
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
            LineDataSet lineDataSet1 = new LineDataSet(yVals1, labelTitle);
            // Point labels use the same yAccuracy as the axis but with no unit suffix.
            lineDataSet1.setValueFormatter(new DecimalAxisFormatter(yAccuracy, ""));
            lineDataSet1.setValues(yVals1);
            lineDataSet1.setDrawIcons(false);
            //线型图点颜色之类的设置
            lineDataSet1.setValueTextSize(12f);
            //设置线的颜色
            lineDataSet1.setColor(mContext.getResources().getColor(R.color.c1_1));
            lineDataSet1.setCircleColor(mContext.getResources().getColor(R.color.c1_1));
            lineDataSet1.setCircleColorHole(mContext.getResources().getColor(R.color.c1_1));

            lineDataSets.add(lineDataSet1);

            lineData = new LineData();
            lineData = new LineData(lineDataSet1);

            //插入数据
            mLineChart.setData(lineData);
        }
    }
}
