/*
 * Holds one food entry for submission: a food id with the intake amount and energy, all kept as
 * unparsed strings, so any numeric check or conversion belongs to the caller.
 */
package com.taldedex.zxx.entity;

public class MySelfAddFoodSubmitDetailBean {
    private String intakeEnergy;
    private String recipesId; // 食物ID
    private String intakeNum;

    public String getIntakeEnergy() {
        return intakeEnergy;
    }

    public String getIntakeNum() {
        return intakeNum;
    }

    public String getRecipesId() {
        return recipesId;
    }

    public void setIntakeEnergy(String intakeEnergy) {
        this.intakeEnergy = intakeEnergy;
    }

    public void setIntakeNum(String intakeNum) {
        this.intakeNum = intakeNum;
    }

    public void setRecipesId(String recipesId) {
        this.recipesId = recipesId;
    }
}
