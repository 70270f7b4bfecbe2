/*
 * Bottom-level report row: item title, answer and unit, all Strings, so values arrive as text with
 * no parsing here.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class EquipmentTestReportItemBean implements Serializable {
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
}
