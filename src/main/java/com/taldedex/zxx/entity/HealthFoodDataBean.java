/*
 * One meal grouping: a type title, a meal energy text and the list of HealthFoodItemBean recipes
 * in it, all read-only.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class HealthFoodDataBean implements Serializable {
    private String mealEnergy;
    private List<HealthFoodItemBean> recipesVos;
    private String typeTitle;

    public String getMealEnergy() {
        return mealEnergy;
    }

    public List<HealthFoodItemBean> getRecipesVos() {
        return recipesVos;
    }

    public String getTypeTitle() {
        return typeTitle;
    }
}
