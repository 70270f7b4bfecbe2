/*
 * Read-only record of one item: its texts, source, time, picture addresses, child entries and
 * collect state. Every field except the two lists is a string. With no setters, the values come
 * only from deserialization or reflection, and the getters return the stored lists themselves.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllBeanTwoDataBean implements Serializable {
    private String articleUrl;
    private List<AllChildrenBean> children;
    private String collectId;
    private String content;
    private String createTime;
    private String fromSource;
    private String id;
    /**
     * The collect flag is text, not a boolean.
     */
    private String isCollect;
    private String name;
    /**
     * Declared as ArrayList, not List, so callers get the concrete type.
     */
    private ArrayList<String> picUrls;
    private String type;

    public String getArticleUrl() {
        return articleUrl;
    }

    public List<AllChildrenBean> getChildren() {
        return children;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromSource() {
        return fromSource;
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

    public String getType() {
        return type;
    }
}
