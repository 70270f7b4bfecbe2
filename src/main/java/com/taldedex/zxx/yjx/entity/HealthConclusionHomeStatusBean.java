/*
 * Holds three status strings for the allergy, family and medicine parts of a conclusion, each
 * stored and returned as given with no validation.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

/**
 * 作用:健康档案结论-药物、过敏、家族史
 */
public class HealthConclusionHomeStatusBean implements Serializable {
    /**
     * All three start as null until a setter runs, so readers must handle a missing status.
     */
    private String allergyStatus;
    private String familyStatus;
    private String medicineStatus;

    public String getAllergyStatus() {
        return allergyStatus;
    }

    public void setAllergyStatus(String allergyStatus) {
        this.allergyStatus = allergyStatus;
    }

    public String getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(String familyStatus) {
        this.familyStatus = familyStatus;
    }

    public String getMedicineStatus() {
        return medicineStatus;
    }

    public void setMedicineStatus(String medicineStatus) {
        this.medicineStatus = medicineStatus;
    }
}
