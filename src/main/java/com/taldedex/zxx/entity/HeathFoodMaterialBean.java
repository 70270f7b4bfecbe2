/*
 * Read-only title and content pair, nested in the material list of HealthFoodItemBean.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class HeathFoodMaterialBean implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
