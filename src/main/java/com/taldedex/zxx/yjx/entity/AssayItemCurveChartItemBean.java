/*
 * Holds one point for a curve chart: xValue and yValue as text, plus id, consultValue, units,
 * yAccuracy and a nested source record bean. Nothing here converts the values, so any numeric
 * plotting must parse xValue and yValue itself and handle null or non-numeric text.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AssayItemCurveChartItemBean implements Serializable{

    private String consultValue;
    private String id;
    private AssayItemCurveChartSourceItemBean record;
    private String units;
    private String xValue;
    private String yAccuracy;
    private String yValue;

    public String getConsultValue() {
        return consultValue;
    }

    public String getId() {
        return id;
    }

    public AssayItemCurveChartSourceItemBean getRecord() {
        return record;
    }

    public String getUnits() {
        return units;
    }

    /**
     * The accessor names keep a lower-case x after get, as in getxValue and setxValue, so
     * JavaBeans introspection still maps them to the xValue property.
     */
    public String getxValue() {
        return xValue;
    }

    public String getyAccuracy() {
        return yAccuracy;
    }

    public String getyValue() {
        return yValue;
    }

    public void setConsultValue(String consultValue) {
        this.consultValue = consultValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecord(AssayItemCurveChartSourceItemBean record) {
        this.record = record;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setxValue(String xValue) {
        this.xValue = xValue;
    }

    public void setyAccuracy(String yAccuracy) {
        this.yAccuracy = yAccuracy;
    }

    public void setyValue(String yValue) {
        this.yValue = yValue;
    }


}
