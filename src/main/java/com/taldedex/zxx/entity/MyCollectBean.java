/*
 * Read-only collected entry in which article fields such as articleUrl and coverType sit beside
 * fields such as duration and lecturerName. collectType and dataSource are Strings, and nothing
 * here ties which fields are filled to their values.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class MyCollectBean implements Serializable {
    private String articleUrl;
    private String collectId;
    private String collectType;
    private String coverType;
    private String dataSource;
    private String duration;
    private String id;
    private String lecturerName;
    /**
     * An array returned by reference, so element writes reach the bean; it may be null or empty.
     */
    private String[] picUrls;
    private String title;
    private String viewNum;

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getCollectType() {
        return collectType;
    }

    public String getCoverType() {
        return coverType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String[] getPicUrls() {
        return picUrls;
    }

    public String getTitle() {
        return title;
    }

    public String getViewNum() {
        return viewNum;
    }
}
