// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// draws the x axis; setLabe sets an extra caption (e.g. the selected day) drawn under the axis.
package com.github.mikephil.charting.renderer;

public class XAxisRenderer {
    private String label = "";

    public void setLabe(String label) {
        this.label = label == null ? "" : label;
    }

    public String getLabel() {
        return label;
    }
}
