/*
 * One line of an assay result: item code and title, answer, reference value, units, a type flag
 * and an abnormal indicator, all as Strings. Only answer, consultValue, itemTitle and units have
 * setters. So only these four change after the bean is filled; id, itemCode, typeFlag and
 * abnormalIndicator stay as received.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AssayListDetailItemBean implements Serializable {
    private String abnormalIndicator;
    private String answer;
    private String consultValue;
    private String id;
    private String itemCode;
    private String itemTitle;
    private String typeFlag;
    private String units;

    public String getAbnormalIndicator() {
        return abnormalIndicator;
    }

    public String getAnswer() {
        return answer;
    }

    public String getConsultValue() {
        return consultValue;
    }

    public String getId() {
        return id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public String getUnits() {
        return units;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setConsultValue(String consultValue) {
        this.consultValue = consultValue;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
