/*
 * Holds one point of a curve chart in the dialysis history: x and y values, a y precision, a
 * reference value, units and an id, plus the list of history records behind that point. All chart
 * numbers are Strings, so whatever draws the chart must parse them.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 透析癀周历史里，  头面部腹肌检查的，    横坐标 项目Bean
 */

public class FuMoTouXiItemCurveChartItemBean implements Serializable {

    private String consultValue;
    private String id;
    private String units;
    private String xValue;
    /**
     * Kept as text like the other chart values; nothing here applies it to yValue.
     */
    private String yAccuracy;
    private String yValue;

    public String getConsultValue() {
        return consultValue;
    }

    public String getId() {
        return id;
    }

    /**
     * Declared among the methods rather than with the other fields, but it is still an ordinary
     * instance field. It stays null until set.
     */
    private List<DialysisHistoryItemBean> listInfo;

    public List<DialysisHistoryItemBean> getListInfo() {
        return listInfo;
    }

    public String getUnits() {
        return units;
    }

    /**
     * The letter after "get" is lowercase (getxValue) because the field's second letter is
     * uppercase. That matches the JavaBeans property name xValue; getXValue would not.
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

    public void setListInfo(List<DialysisHistoryItemBean> listInfo) {
        this.listInfo = listInfo;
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
