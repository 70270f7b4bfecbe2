/*
 * Consultation article record in which every field is read-only except viewNum. picUrls is an
 * array returned by reference, so element writes by a caller reach the bean, and it may be null.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class HealthConsultBean implements Serializable {
    private String articleUrl;
    private String coverType;
    private String id;
    private String[] picUrls;
    private String releaseTime;
    private String title;
    private String viewNum;

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getCoverType() {
        return coverType;
    }

    public String getId() {
        return id;
    }

    public String[] getPicUrls() {
        return picUrls;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getTitle() {
        return title;
    }

    public String getViewNum() {
        return viewNum;
    }

    /**
     * The only setter, letting a shown view count be updated without rebuilding the record.
     */
    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}
