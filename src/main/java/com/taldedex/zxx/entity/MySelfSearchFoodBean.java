/*
 * Groups two food lists for a search result, the often-eaten list and the recommended list, both
 * of the same DietitianFoodBean type; either may be null if never set, and the setters store the
 * given list without copying it.
 */
package com.taldedex.zxx.entity;

import java.util.List;

public class MySelfSearchFoodBean {
    private List<DietitianFoodBean> oftenRecipesList; //常食食谱列表
    private List<DietitianFoodBean> recommendRecipesList; //推荐食谱列表

    public List<DietitianFoodBean> getOftenRecipesList() {
        return oftenRecipesList;
    }

    public List<DietitianFoodBean> getRecommendRecipesList() {
        return recommendRecipesList;
    }

    public void setOftenRecipesList(List<DietitianFoodBean> oftenRecipesList) {
        this.oftenRecipesList = oftenRecipesList;
    }

    public void setRecommendRecipesList(List<DietitianFoodBean> recommendRecipesList) {
        this.recommendRecipesList = recommendRecipesList;
    }
}
