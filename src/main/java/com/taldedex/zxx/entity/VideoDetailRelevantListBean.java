/*
 * Describes one related entry under a video detail: ids, name, creation time, collect flag and
 * picture addresses, all read-only through getters.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoDetailRelevantListBean implements Serializable {
    private String collectId;
    private String createTime;
    private String id;
    /**
     * Kept as a String, so callers compare text rather than a boolean.
     */
    private String isCollect;
    private String name;
    private ArrayList<String> picUrls;

    public String getCollectId() {
        return collectId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getPicUrls() {
        return picUrls;
    }
}
