/*
 * Write-only submission payload: setters fill the recipe list, record date and type code, and no
 * getters exist, so the values are read only through serialization or reflection.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class MySelfAddFoodSubmitBean implements Serializable {
    private List<MySelfAddFoodSubmitDetailBean> recipesList;
    private String recordDate;
    private String typeCode;

    public void setRecipesList(List<MySelfAddFoodSubmitDetailBean> recipesList) {
        this.recipesList = recipesList;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
