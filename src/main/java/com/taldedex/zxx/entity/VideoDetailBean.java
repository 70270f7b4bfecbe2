/*
 * Carries one video's detail: text fields, cover and article addresses, and a list of related
 * entries. With no setters or constructor, every field stays null unless deserialization or
 * reflection fills it.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class VideoDetailBean implements Serializable {
    private String articleUrl;
    private String content;
    private String coverPictureUrl;
    private String id;
    private String name;
    /**
     * Null until populated; getRelevants hands back this list itself.
     */
    private List<VideoDetailRelevantListBean> relevants;

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCoverPictureUrl() {
        return coverPictureUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<VideoDetailRelevantListBean> getRelevants() {
        return relevants;
    }
}
