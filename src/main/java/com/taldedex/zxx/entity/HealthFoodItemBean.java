/*
 * Read-only recipe record whose foodVoList nests HeathFoodMaterialBean entries, each a title and
 * content pair. Energy is text, so summing a meal's items needs each value parsed.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class HealthFoodItemBean implements Serializable {
    private String content;
    private String coverUrl;
    private String energy;
    private List<HeathFoodMaterialBean> foodVoList;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEnergy() {
        return energy;
    }

    public List<HeathFoodMaterialBean> getFoodVoList() {
        return foodVoList;
    }

    public String getTitle() {
        return title;
    }
}
