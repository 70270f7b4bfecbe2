// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// a line chart: each data set as a line through its points, with circles and value texts (through
// the app's value formatter) where the set asks for them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF plot) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            // The stroke width here is fixed at 1.5 dp and ignores the set's own line width, while
            // the library's renderer draws each set with its configured width.
            mPaint.setStrokeWidth(1.5f * mDensity);
            // Every segment takes the set's first colour, while the library colours segments one
            // by one when the set has several colours.
            mPaint.setColor(set.getColor(0));
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine(pixelX(a.getX(), plot), pixelY(a.getY(), plot), pixelX(b.getX(), plot),
                        pixelY(b.getY(), plot), mPaint);
            }
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = pixelX(e.getX(), plot);
                float py = pixelY(e.getY(), plot);
                if (line != null && line.isDrawCirclesEnabled()) {
                    mPaint.setColor(line.getCircleColor());
                    canvas.drawCircle(px, py, line.getCircleRadius() * mDensity, mPaint);
                    // The hole is drawn whenever circles are on, while the library draws it only
                    // when the set's circle hole is enabled.
                    mPaint.setColor(line.getCircleColorHole());
                    canvas.drawCircle(px, py, line.getCircleHoleRadius() * mDensity, mPaint);
                }
                if (set.isDrawValuesEnabled() && valuesShown()) {
                    mPaint.setColor(set.getValueTextColor(i));
                    mPaint.setTextSize(set.getValueTextSize() * mDensity);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(set, s, e), px, py - 6 * mDensity, mPaint);
                }
            }
        }
    }
}
