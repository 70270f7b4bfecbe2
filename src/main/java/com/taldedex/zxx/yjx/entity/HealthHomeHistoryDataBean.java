/*
 * Holds one group of family history entries: an id, a title and a list of item beans.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.List;

public class HealthHomeHistoryDataBean {
    public String id;
    /**
     * id and nexusTitle are public, so code can assign them directly as well as through the
     * setters; this nexusTitle is separate from the one on each item.
     */
    public String nexusTitle;

    private List<HealthHomeHistoryItemBean> disPvList;

    public List<HealthHomeHistoryItemBean> getDisPvList() {
        return disPvList;
    }

    public void setDisPvList(List<HealthHomeHistoryItemBean> disPvList) {
        this.disPvList = disPvList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNexusTitle() {
        return nexusTitle;
    }

    public void setNexusTitle(String nexusTitle) {
        this.nexusTitle = nexusTitle;
    }
}
