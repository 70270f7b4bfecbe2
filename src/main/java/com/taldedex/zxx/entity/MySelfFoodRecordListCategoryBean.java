/*
 * Read-only meal category in a food record list, holding a type code and title, meal energy text
 * and DietitianFoodBean recipes. The list getter returns the stored list, not a copy.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class MySelfFoodRecordListCategoryBean implements Serializable {
    private String mealEnergy;
    private List<DietitianFoodBean> recipesVos;
    private String typeCode;
    private String typeTitle;

    public String getMealEnergy() {
        return mealEnergy;
    }

    public List<DietitianFoodBean> getRecipesVos() {
        return recipesVos;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeTitle() {
        return typeTitle;
    }
}
