/*
 * Pairs a useDrugStatus string with a pageInfo object; it does not implement Serializable.
 */
package com.taldedex.zxx.yjx.entity;

public class UseDrugRecordDataParentBean {
    private String useDrugStatus;

    /**
     * pageInfo is public, so code may write it directly without calling the setter; both paths set
     * the same field.
     */
    public UseDrugRecordDataBean pageInfo;

    public UseDrugRecordDataBean getPageInfo() {
        return pageInfo;
    }

    public String getUseDrugStatus() {
        return useDrugStatus;
    }

    public void setPageInfo(UseDrugRecordDataBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setUseDrugStatus(String useDrugStatus) {
        this.useDrugStatus = useDrugStatus;
    }
}
