/*
 * One assay test item: name, answer, value limits, reference range, unit and the alternative units
 * it can be shown in. Every value is a String, so numeric checks need parsing. Only answer, both
 * reference bounds and unit have setters. That lets one unit's range and name be copied into the
 * item while the other fields stay as received.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class AssayItemBean implements Serializable {
    private String answer;
    private String englishName;
    private String id;
    /**
     * Alternative units, each with its own factor, limits and reference range.
     */
    private List<AssayItemUnitBean> itemUnits;
    private String maxValue;
    private String minValue;
    private String name;
    private String options;
    private String refHighValue;
    private String refLowValue;
    private String refText;
    private String typeFlag;
    private String unit;

    public String getAnswer() {
        return answer;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getId() {
        return id;
    }

    public List<AssayItemUnitBean> getItemUnits() {
        return itemUnits;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getName() {
        return name;
    }

    public String getOptions() {
        return options;
    }

    public String getRefHighValue() {
        return refHighValue;
    }

    public String getRefLowValue() {
        return refLowValue;
    }

    public String getRefText() {
        return refText;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public String getUnit() {
        return unit;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setRefHighValue(String refHighValue) {
        this.refHighValue = refHighValue;
    }

    public void setRefLowValue(String refLowValue) {
        this.refLowValue = refLowValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
