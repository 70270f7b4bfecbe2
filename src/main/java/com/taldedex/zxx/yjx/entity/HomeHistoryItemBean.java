/*
 * Has the same shape as the health family history group bean, with an id, a title and a list, here
 * of home member history items. id and nexusTitle are public, so they can be set directly as well
 * as through the setters.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.List;

public class HomeHistoryItemBean {
    public String id;
    public String nexusTitle;
    private List<HomeMemberHistoryItemBean> disPvList;

    public List<HomeMemberHistoryItemBean> getDisPvList() {
        return disPvList;
    }

    public void setDisPvList(List<HomeMemberHistoryItemBean> disPvList) {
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
