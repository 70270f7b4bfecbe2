/*
 * One Chinese herbal prescription: dose amounts and unit, category, decocting and making method,
 * frequency, use method and time, a one-day dose, insurance and a comment. It also holds a list of
 * formula entries. All fields are read-only Strings except that list, which is null when absent.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class ChineseHerbalMedicineBean implements Serializable {
    private String amount;
    private String amountDose;
    private String amountUnit;
    private String category;
    private String comment;
    private String decocting;
    /**
     * Each entry names one herb with its amount, unit and comment.
     */
    private List<ChineseHerbalMedicineFormulaBean> extrasList;
    private String frequency;
    private String id;
    private String makingMethod;
    private String medicalInsurance;
    private String onedayDose;
    private String useMethod;
    private String useTime;

    public String getAmount() {
        return amount;
    }

    public String getAmountDose() {
        return amountDose;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public String getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }

    public String getDecocting() {
        return decocting;
    }

    public List<ChineseHerbalMedicineFormulaBean> getExtrasList() {
        return extrasList;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getMakingMethod() {
        return makingMethod;
    }

    public String getMedicalInsurance() {
        return medicalInsurance;
    }

    public String getOnedayDose() {
        return onedayDose;
    }

    public String getUseMethod() {
        return useMethod;
    }

    public String getUseTime() {
        return useTime;
    }
}
