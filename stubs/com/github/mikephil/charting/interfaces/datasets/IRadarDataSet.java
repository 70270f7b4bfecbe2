// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// a data set of a radar chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet extends IDataSet<RadarEntry> {
}
