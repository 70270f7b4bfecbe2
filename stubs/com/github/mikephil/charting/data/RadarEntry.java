// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// one spoke's value of a radar chart (its x is the spoke's index, set by the data set).
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }
}
