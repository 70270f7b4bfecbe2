// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// turns a point's value into the text drawn beside it; the app implements it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
