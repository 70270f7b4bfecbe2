/*
 * Holds a food-record summary: intake totals beside recommended totals for Kcal and the Cn, Fn and
 * Pn values, plus a list of category entries. Each total is a String, so comparing intake with its
 * recommendation needs parsing by the caller, and an unset total reads as null. Nothing here sums
 * the category list into the totals or keeps the two in step.
 */
package com.taldedex.zxx.entity;

import java.util.List;

public class MySelfFoodRecordListBean {
    private String intakeTotalCn; //已摄入碳水
    private String intakeTotalFn; //已摄入脂肪
    private String intakeTotalKcal; //已摄入总热量
    private String intakeTotalPn; //已摄入蛋白质
    /**
     * The recipesTotal fields pair with the intakeTotal fields by suffix (Cn, Fn, Kcal, Pn), which
     * is how a caller lines up each intake with its recommended amount, e.g. intakeTotalKcal
     * against recipesTotalKcal.
     */
    private String recipesTotalCn; //推荐营养of 碳水
    private String recipesTotalFn; //推荐营养of 脂肪
    private String recipesTotalKcal; //推荐营养of总热量
    private String recipesTotalPn; //推荐营养of 蛋白质
    private List<MySelfFoodRecordListCategoryBean> categoryVoList; //营养包分类列表

    /**
     * Returns the stored list, not a copy, or null if it was never set.
     */
    public List<MySelfFoodRecordListCategoryBean> getCategoryVoList() {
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

    public void setCategoryVoList(List<MySelfFoodRecordListCategoryBean> categoryVoList) {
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
