/*
 * Pairs a category code and title with a list of FoodItemBean entries, in a form Java
 * serialization can write.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class DayFoodDataBean implements Serializable {

    private String categoryCode;
    private String categoryTitle;
    /**
     * setList keeps the caller's list reference, so later edits to that list are visible through
     * getList.
     */
    private List<FoodItemBean> list;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<FoodItemBean> getList() {
        return list;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setList(List<FoodItemBean> list) {
        this.list = list;
    }
}
