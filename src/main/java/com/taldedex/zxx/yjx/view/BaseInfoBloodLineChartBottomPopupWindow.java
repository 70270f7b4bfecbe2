/*
 * Shows a bottom popup with a close button and a line chart of up to two series, titled with a
 * fixed mmHg unit. The constructor inflates the layout and styles the chart in initChartView. It
 * fills the chart through setData only when the first series has points, then sets up the window
 * itself. setData takes the X labels from the first series and scales the left axis from 0 to 1.2
 * times the largest rounded Y value over all series. It draws series 0 in green and series 1 in
 * red; any later series only affects the axis range and the formatter tag.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.DateAxisFormatter;
import com.taldedex.zxx.utils.DecimalAxisFormatter;
import com.taldedex.zxx.view.MyMarkerView;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataListBean;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * PopupWindow that builds its chart once, in the constructor, since setData is private and only
 * called there.
 */
public class BaseInfoBloodLineChartBottomPopupWindow extends PopupWindow {

    private Context mContext;
    private View mMenuView;
    private LineChart mLineChart;

    public BaseInfoBloodLineChartBottomPopupWindow(Context context, String title, List<StatisticalDiagramDataListBean> list) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the popup sets its own width and height below instead of
        // taking layout params from a container.
        mMenuView =
                inflater.inflate(R.layout.base_info_item_line_chart_bottom_popu_layout, null);
        TextView close = (TextView) mMenuView.findViewById(R.id.base_info_item_popup_close_tv);
        TextView titleTV = (TextView) mMenuView.findViewById(R.id.base_info_item_title);
        mLineChart = mMenuView.findViewById(R.id.base_info_item_line_lineChart);
        // The unit is always mmHg here, whatever the title.
        titleTV.setText(title + "(mmHg)");
        // initChartView runs before setData so the marker, axis styling and scaling rules are
        // already in place when entries arrive; setData then only adds formatters, axis limits and
        // data.
        initChartView();
        // The chart is filled only when the first series has points. An empty outer list or an
        // empty first series leaves the chart without data. A null first inner list does the same.
        if (list.size() > 0) {
            if (list.get(0).getList() != null && list.get(0).getList().size() > 0) {
                setData(list);
            }
        }

        //关闭事件
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
    }

    /**
     * Sets up the empty chart: X axis at the bottom without grid lines, right axis and description
     * hidden, drag and X-only zoom enabled, legend centred above the chart with circle forms, and
     * a marker view for tapped points. It sets no data or axis limits; setData does that.
     */
    private void initChartView() {

        XAxis x = mLineChart.getXAxis();
        //不绘制X轴网线
        x.setDrawGridLines(false);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setGranularity(1f);//设置所显示的labels的distance为1
        // Asks for about four X labels; with granularity 1 they land on whole indices, which are
        // the positions of the label list setData builds.
        x.setLabelCount(4);
        // Pads one X unit before the first point and after the last, so the end points and their
        // circles are not drawn on the chart edge.
        x.setSpaceMax(1f);
        x.setSpaceMin(1f);
        x.setAvoidFirstLastClipping(false);


        // Hiding the right axis leaves only the left axis, which setData scales.
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        Description description = mLineChart.getDescription();
        description.setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setDrawGridBackground(false);

        // With pinch zoom off and Y scaling off, a pinch only stretches the X axis, so the Y range
        // set in setData stays fixed while the dates spread out.
        mLineChart.setPinchZoom(false);
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);

        mLineChart.setBackgroundColor(Color.WHITE);//设置背景为白色

        Legend l = mLineChart.getLegend(); //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);//样式
        l.setFormSize(9f);//图形大小
        l.setTextSize(11f);//字体大小
        l.setXEntrySpace(4f);//间距
        // The marker appears for a highlighted point; setChartView links it to this chart so it
        // can place itself within the chart's bounds.
        MarkerView marker = new MyMarkerView(this.mContext, R.layout.custom_marker_view);
        marker.setChartView(mLineChart);
        mLineChart.setMarker(marker);
        // Starts a 1400 ms vertical animation at setup, before any data is set.
        mLineChart.animateY(1400);

    }

    /**
     * Builds the X labels, the left-axis range and up to two line data sets from listParent, whose
     * first series the constructor has checked to be non-empty. Entries use each point's index in
     * its own series as X, so both series line up with the first series' labels by position.
     */
    private void setData(List<StatisticalDiagramDataListBean> listParent) {

        AxisBase x = mLineChart.getXAxis();
        List<String> xValueList = new ArrayList<>();
        if (listParent.size() > 0) {
            List<StatisticalDiagramDataBean> datalist = listParent.get(0).getList();
            for (StatisticalDiagramDataBean dataBean : datalist) {
                if (!TextUtils.isEmpty(dataBean.getxValue())) {
                    String xVlueTheme = dataBean.getxValue().replace("-", ".");
                    xValueList.add(xVlueTheme);
                } else {
                    xValueList.add("");
                }
            }
        }

        // The X labels come from the first series only, with '-' swapped for '.', so "2023-05-01"
        // becomes "2023.05.01". Points with an empty x value get an empty label and keep their
        // index as x in the entries, so labels stay on their points.
        x.setValueFormatter(new DateAxisFormatter(mLineChart, xValueList));

        //Y Max
        float yValuesMax = 0f;
        // Ends up as the yAccuracy of the first point of the last series that has any points, e.g.
        // first points with "0" then "1" give "1". It is passed to DecimalAxisFormatter for both
        // the axis labels and the point labels.
        String Tag = "";

        for (StatisticalDiagramDataListBean parentBean : listParent) {
            List<StatisticalDiagramDataBean> datalist = parentBean.getList();
            if (datalist != null) {
                if (datalist.size() > 0) {
                    Tag = datalist.get(0).getyAccuracy();
                }
                for (int i = 0; i < datalist.size(); i++) {
                    // Points marked "-1" or with no Y value are left out of the maximum; they are
                    // still drawn later, at 0.
                    if ("-1".equals(datalist.get(i).getyAccuracy()) || datalist.get(i).getyValue() == null) {
                        continue;
                    }
                    float f = 0f;
                    try {
                        f = Float.valueOf(datalist.get(i).getyValue());
                        // The pattern has no fraction digits, so the value is rounded to a whole
                        // number before comparing, e.g. "120.6" becomes 121; an unparsable value
                        // counts as 0.
                        DecimalFormat df = new DecimalFormat("###,###,##0");
                        f = Float.valueOf(df.format(f));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        f = 0f;
                    }
                    // The maximum starts at 0, so if every value is 0 or negative it stays 0.
                    if (f > yValuesMax) {
                        yValuesMax = f;
                    }
                }
            }
        }

        //Y Min
        float yValuesMin = 0f;
        for (StatisticalDiagramDataListBean parentBean : listParent) {
            List<StatisticalDiagramDataBean> datalist = parentBean.getList();
            if (datalist != null) {
                for (int i = 0; i < datalist.size(); i++) {
                    if ("-1".equals(datalist.get(i).getyAccuracy()) || datalist.get(i).getyValue() == null) {
                        continue;
                    }
                    float f = 0f;
                    try {
                        f = Float.valueOf(datalist.get(i).getyValue());
                        DecimalFormat df = new DecimalFormat("###,###,##0");
                        f = Float.valueOf(df.format(f));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        f = 0f;
                    }
                    if (f < yValuesMin) {
                        yValuesMin = f;
                    }
                }
            }
        }

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setValueFormatter(new DecimalAxisFormatter(Tag, ""));
        // The axis always starts at 0 whatever the data.
        leftAxis.setAxisMinimum(0f);
        // Leaves 20 percent headroom above the highest point: a maximum of 150 becomes "150.0", is
        // parsed back to 150 and multiplied to 180. A maximum of 0 gives an axis maximum of 0.
        leftAxis.setAxisMaximum((Float.parseFloat(yValuesMax == 0f ? "0" : "" + yValuesMax)) * 1.2f);


        // values holds series 0 and values2 series 1; the matching titles become their legend
        // labels.
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        String title = "";
        String title2 = "";
        // Only indices 0 and 1 are turned into entries; any further series is not plotted.
        for (int j = 0; j < listParent.size(); j++) {

            if (j == 0) {
                List<StatisticalDiagramDataBean> datalist = listParent.get(j).getList();
                title = listParent.get(j).getTitle();
                if (datalist == null) {
                    continue;
                }
                for (int i = 0; i < datalist.size(); i++) {
                    if (!TextUtils.isEmpty(datalist.get(i).getxValue())) {

                        // A "-1" point is still plotted, at Y 0, rather than skipped.
                        if ("-1".equals(datalist.get(i).getyAccuracy())) {
                            values.add(new Entry(i, 0, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                        } else {
                            // Y is rounded to a whole number as in the maximum scan; an empty or
                            // unparsable value plots at 0.
                            Float f = 0f;
                            try {
                                if (!TextUtils.isEmpty(datalist.get(i).getyValue())) {
                                    f = Float.valueOf(datalist.get(i).getyValue());
                                    DecimalFormat df = new DecimalFormat("###,###,##0");
                                    f = Float.valueOf(df.format(f));
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                f = 0f;
                            }
                            // The icon drawable is attached to every entry, but both data sets
                            // turn icon drawing off.
                            values.add(new Entry(i, f, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                        }
                    }
                }
            }

            if (j == 1) {
                List<StatisticalDiagramDataBean> datalist = listParent.get(j).getList();
                title2 = listParent.get(j).getTitle();
                if (datalist == null) {
                    continue;
                }
                for (int i = 0; i < datalist.size(); i++) {
                    if (!TextUtils.isEmpty(datalist.get(i).getxValue())) {

                        if ("-1".equals(datalist.get(i).getyAccuracy())) {
                            values2.add(new Entry(i, 0, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                        } else {
                            Float f = 0f;
                            try {
                                if (!TextUtils.isEmpty(datalist.get(i).getyValue())) {
                                    f = Float.valueOf(datalist.get(i).getyValue());
                                    DecimalFormat df = new DecimalFormat("###,###,##0");
                                    f = Float.valueOf(df.format(f));
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                f = 0f;
                            }
                            values2.add(new Entry(i, f, mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon)));
                        }
                    }
                }
            }


        }

        // In the constructor the chart is new and holds no data, so the else branch builds the
        // data sets. This branch only replaces values on a chart that already has them, and keeps
        // the old second series when values2 is empty.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mLineChart.getData().getDataSetByIndex(1);
            set1.setValues(values);
            if (values2.size() > 0) {
                set2.setValues(values2);
            }
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {


            // Each set gets the same Tag-based value formatter as the left axis, so point labels
            // and axis labels read alike.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, title);
            set1.setValueFormatter(new DecimalAxisFormatter(Tag, ""));
            set1.setValues(values);
            set1.setDrawIcons(false);
            set1.setValueTextSize(11f);

            set1.setColor(mContext.getResources().getColor(R.color.green2));
            set1.setCircleColor(mContext.getResources().getColor(R.color.green2));
            set1.setCircleColorHole(mContext.getResources().getColor(R.color.green2));

            set1.setDrawCircles(true);
            set1.setCircleRadius(3f);
            set1.setCircleHoleRadius(1.5f);

            // An empty series is left out so it adds no legend entry and no empty line.
            if (values.size() > 0) {
                dataSets.add(set1); // add the data sets
            }

            // create a dataset and give it a type
            LineDataSet set2 = new LineDataSet(values2, title2);
            set2.setValueFormatter(new DecimalAxisFormatter(Tag, ""));
            set2.setValues(values2);
            set2.setDrawIcons(false);
            set2.setValueTextSize(11f);

            set2.setColor(mContext.getResources().getColor(R.color.red3));
            set2.setCircleColor(mContext.getResources().getColor(R.color.red3));
            set2.setCircleColorHole(mContext.getResources().getColor(R.color.red3));

            // draw points as solid circles
            set2.setDrawCircles(true);
            set2.setCircleRadius(3f);
            set2.setCircleHoleRadius(1.5f);

            if (values2.size() > 0) {
                dataSets.add(set2); // add the data sets
            }

            // create a data object with the data sets
            LineData data = new LineData();
            // When only one series has values, that one is shown. With no values at all the
            // LineData stays empty.
            if (dataSets.size() == 1) {
                data = new LineData(dataSets.get(0));
            } else if (dataSets.size() == 2) {
                data = new LineData(set1, set2);
            }
            // set data
            mLineChart.setData(data);


        }
    }
}
