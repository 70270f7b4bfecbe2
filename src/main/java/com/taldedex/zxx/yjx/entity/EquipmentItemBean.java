/*
 * Read-only item holding title, titleEn and url strings; the class never assigns them, so they
 * remain null until set from outside.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class EquipmentItemBean implements Serializable {
    private String title;
    private String titleEn;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getUrl() {
        return url;
    }
}
