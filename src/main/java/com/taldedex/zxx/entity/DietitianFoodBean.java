/*
 * Holds one food entry as plain text fields, with a getter and setter for each of its eight fields
 * and no other logic. Every value is a String, energy included, so any arithmetic on it needs the
 * caller to parse it first. Setters store the reference as given without checks, so null or empty
 * values pass through and the getters return them unchanged.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class DietitianFoodBean implements Serializable {
    private String categoryCode;
    private String categoryTitle;
    private String content;
    private String coverUrl;
    /**
     * Kept as text, not a number; an empty or non-numeric value is stored without complaint.
     */
    private String energy;
    private String expand;
    private String id;
    private String title;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEnergy() {
        return energy;
    }

    public String getExpand() {
        return expand;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
