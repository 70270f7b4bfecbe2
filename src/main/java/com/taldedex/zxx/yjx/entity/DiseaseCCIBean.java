/*
 * Holds one confirmed-diagnosis category, the disease ids and titles chosen in it, a score, and
 * two Boolean flags for editing and score matching. The ids and titles are single Strings, so any
 * grouping of several diseases must live inside those strings; nothing here splits or joins them.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

/**
 * 确诊诊断
 */

public class DiseaseCCIBean implements Serializable{
    private String diseaseCategoryCode;
    private String diseaseCategoryTitle;
    private String diseaseIds;
    private String diseaseTitles;
    /**
     * A boxed Boolean that starts at false. setEditFlag(null) stores null, and unboxing
     * getEditFlag() in a condition then throws NullPointerException.
     */
    private Boolean isEditFlag = false;

    /**
     * The score is text, so it is parsed by whoever compares or sums it.
     */
    private String score;
    /**
     * Starts at false like isEditFlag, with the same unboxing risk if null is set.
     */
    private Boolean scoreHit =false;

    public String getDiseaseCategoryCode() {
        return diseaseCategoryCode;
    }

    public String getDiseaseCategoryTitle() {
        return diseaseCategoryTitle;
    }

    public String getDiseaseIds() {
        return diseaseIds;
    }

    public String getDiseaseTitles() {
        return diseaseTitles;
    }

    /**
     * The accessor names drop the "is" prefix of the field, so the property is seen as editFlag.
     */
    public Boolean getEditFlag() {
        return isEditFlag;
    }

    public String getScore() {
        return score;
    }

    public Boolean getScoreHit() {
        return scoreHit;
    }

    public void setDiseaseCategoryCode(String diseaseCategoryCode) {
        this.diseaseCategoryCode = diseaseCategoryCode;
    }

    public void setDiseaseCategoryTitle(String diseaseCategoryTitle) {
        this.diseaseCategoryTitle = diseaseCategoryTitle;
    }

    public void setDiseaseIds(String diseaseIds) {
        this.diseaseIds = diseaseIds;
    }

    public void setDiseaseTitles(String diseaseTitles) {
        this.diseaseTitles = diseaseTitles;
    }

    public void setEditFlag(Boolean editFlag) {
        isEditFlag = editFlag;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreHit(Boolean scoreHit) {
        this.scoreHit = scoreHit;
    }
}
