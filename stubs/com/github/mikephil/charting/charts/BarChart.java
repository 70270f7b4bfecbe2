// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// a bar chart: each point as a bar of the data's bar width centred on its x, in its set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each point as a bar from zero to its value, with its value as text when allowed; the
 * shadow here is a fixed light grey, where MPAndroidChart uses each data set's bar shadow colour.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, RectF plot) {
        float half = mData.getBarWidth() / 2;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelX(e.getX() - half, plot);
                float right = pixelX(e.getX() + half, plot);
                if (mDrawBarShadow) {
                    mPaint.setColor(0xffeeeeee);
                    canvas.drawRect(left, plot.top, right, plot.bottom, mPaint);
                }
                float top = pixelY(e.getY(), plot);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, pixelY(0, plot), mPaint);
                if (set.isDrawValuesEnabled() && valuesShown()) {
                    mPaint.setColor(set.getValueTextColor(i));
                    mPaint.setTextSize(set.getValueTextSize() * mDensity);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    float y = mDrawValueAboveBar ? top - 4 * mDensity : top + mPaint.getTextSize();
                    canvas.drawText(formatValue(set, s, e), (left + right) / 2, y, mPaint);
                }
            }
        }
    }
}
