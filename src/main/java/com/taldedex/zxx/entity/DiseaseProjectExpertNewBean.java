/*
 * Read-only article record with five String fields. releaseTime is text, so ordering or comparing
 * dates requires parsing it first. No setter exists, so unassigned fields read as null.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class DiseaseProjectExpertNewBean implements Serializable {
    private String articleUrl;
    private String categoryTitle;
    private String id;
    private String releaseTime;
    private String title;

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getId() {
        return id;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getTitle() {
        return title;
    }
}
