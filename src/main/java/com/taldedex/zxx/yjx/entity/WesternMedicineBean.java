/*
 * Read-only medicine line: name, manufacturer, norm, dose with unit, frequency and its display
 * name, usage name, amount, unit price, medical insurance, comment and three minimum-pack values.
 * All fields are strings without setters.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class WesternMedicineBean implements Serializable {
    private String amount;
    private String comment;
    private String dose;
    /**
     * Both the frequency value and its display name frequencyName are kept; usage has only its
     * name.
     */
    private String frequency;
    private String frequencyName;
    private String manufacturer;
    private String medicalInsurance;
    private String medicineName;
    /**
     * minPackConversionRate, minPackQuantity and minPackUnit are kept as text, so any arithmetic
     * on them needs a parse first.
     */
    private String minPackConversionRate;
    private String minPackQuantity;
    private String minPackUnit;
    private String norm;
    private String unit;
    private String unitPrice;
    private String usageName;

    public String getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    public String getDose() {
        return dose;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMedicalInsurance() {
        return medicalInsurance;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getMinPackConversionRate() {
        return minPackConversionRate;
    }

    public String getMinPackQuantity() {
        return minPackQuantity;
    }

    public String getMinPackUnit() {
        return minPackUnit;
    }

    public String getNorm() {
        return norm;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUsageName() {
        return usageName;
    }
}
