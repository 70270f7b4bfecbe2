/*
 * Read-only record of one drug line: frequency, medicine name, single dose and unit. The dose is
 * kept as a String, so the class does no numeric parsing or unit conversion.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class CurrentUseDrugItemBean implements Serializable {
    private String frequency;
    private String medicineName;
    private String singleDose;
    private String unit;

    public String getFrequency() {
        return frequency;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getSingleDose() {
        return singleDose;
    }

    public String getUnit() {
        return unit;
    }
}
