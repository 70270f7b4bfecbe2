/*
 * Pairs a page count with one list of FoodItemBean results, held by plain accessors that neither
 * copy nor check what they are given.
 */
package com.taldedex.zxx.entity;

import java.util.ArrayList;

public class AddDayFoodDataBean {

    private int pageCount;
    private ArrayList<FoodItemBean> result;

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<FoodItemBean> getResult() {
        return result;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setResult(ArrayList<FoodItemBean> result) {
        this.result = result;
    }
}
