/*
 * One herb in a formula: name, amount, unit and comment, all read-only Strings.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class ChineseHerbalMedicineFormulaBean implements Serializable {
    private String amount;
    private String comment;
    private String medicineName;
    private String unit;

    public String getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getUnit() {
        return unit;
    }
}
