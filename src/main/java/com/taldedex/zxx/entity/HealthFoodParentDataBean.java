/*
 * Holds two parallel sets of four totals, one prefixed recipes and one prefixed intake, with
 * matching suffixes. It also holds a list of HealthFoodDataBean categories, all exposed by plain
 * accessors in a serializable form.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class HealthFoodParentDataBean implements Serializable {

    /**
     * Every total is a String, so comparing a recipes value with its intake counterpart, or
     * summing them, needs parsing first. That parsing must also handle null or non-numeric text.
     */
    private String recipesTotalFn;
    private String recipesTotalCn;
    private String recipesTotalKcal;
    private String recipesTotalPn;
    /**
     * Nothing here derives the totals from categoryVoList or checks that they agree; each value is
     * whatever its setter last stored.
     */
    private String intakeTotalFn;
    private String intakeTotalCn;
    private String intakeTotalKcal;
    private String intakeTotalPn;
    /**
     * categoryVoList is null until set, and its elements must be serializable for this object to
     * be serialized.
     */
    private List<HealthFoodDataBean> categoryVoList;

    public List<HealthFoodDataBean> getCategoryVoList() {
        return categoryVoList;
    }

    public String getIntakeTotalCn() {
        return intakeTotalCn;
    }

    public String getIntakeTotalFn() {
        return intakeTotalFn;
    }

    public String getIntakeTotalKcal() {
        return intakeTotalKcal;
    }

    public String getIntakeTotalPn() {
        return intakeTotalPn;
    }

    public String getRecipesTotalCn() {
        return recipesTotalCn;
    }

    public String getRecipesTotalFn() {
        return recipesTotalFn;
    }

    public String getRecipesTotalKcal() {
        return recipesTotalKcal;
    }

    public String getRecipesTotalPn() {
        return recipesTotalPn;
    }

    public void setCategoryVoList(List<HealthFoodDataBean> categoryVoList) {
        this.categoryVoList = categoryVoList;
    }

    public void setIntakeTotalCn(String intakeTotalCn) {
        this.intakeTotalCn = intakeTotalCn;
    }

    public void setIntakeTotalFn(String intakeTotalFn) {
        this.intakeTotalFn = intakeTotalFn;
    }

    public void setIntakeTotalKcal(String intakeTotalKcal) {
        this.intakeTotalKcal = intakeTotalKcal;
    }

    public void setIntakeTotalPn(String intakeTotalPn) {
        this.intakeTotalPn = intakeTotalPn;
    }

    public void setRecipesTotalCn(String recipesTotalCn) {
        this.recipesTotalCn = recipesTotalCn;
    }

    public void setRecipesTotalFn(String recipesTotalFn) {
        this.recipesTotalFn = recipesTotalFn;
    }

    public void setRecipesTotalKcal(String recipesTotalKcal) {
        this.recipesTotalKcal = recipesTotalKcal;
    }

    public void setRecipesTotalPn(String recipesTotalPn) {
        this.recipesTotalPn = recipesTotalPn;
    }
}
