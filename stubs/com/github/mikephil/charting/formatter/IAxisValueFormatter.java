// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// turns an axis value into its label; the app implements it and the charts call it for each label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
