/*
 * One point of a diagram held as strings: x value, y value and a y accuracy, all read-only; the
 * getters keep each field's lowercase prefix.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class StatisticalDiagramDataBean implements Serializable {
    private String xValue;
    private String yAccuracy;
    private String yValue;

    public String getxValue() {
        return xValue;
    }

    public String getyAccuracy() {
        return yAccuracy;
    }

    public String getyValue() {
        return yValue;
    }
}
