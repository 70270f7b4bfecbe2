/*
 * Mutable row of item title, answer and unit strings, each with a getter and a setter.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class PhysiologyInfoDetailItemBean implements Serializable {
    private String answer;
    private String itemTitle;
    private String unit;

    public String getAnswer() {
        return answer;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * The setters store their argument as given, with no check, so null or empty values are kept.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
