/*
 * Holds a food list, a position and a state, all private with no getters; the list is kept by
 * reference, not copied.
 */
package com.taldedex.zxx.eventbus;

import com.taldedex.zxx.entity.FoodItemBean;

import java.util.ArrayList;

public class RefreshAddFoodListEvent {
    private ArrayList<FoodItemBean> list;
    private int pos;
    private String state;

    public RefreshAddFoodListEvent(ArrayList<FoodItemBean> list, int pos, String state) {
        this.list = list;
        this.pos = pos;
        this.state = state;
    }
}
