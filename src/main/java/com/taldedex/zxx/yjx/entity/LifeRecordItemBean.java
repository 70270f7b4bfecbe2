/*
 * Read-only life record: id, type code and title, start and end time strings, site fields, remark,
 * image URLs and a list of LifeRecordContractPeopleBean contacts.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class LifeRecordItemBean implements Serializable {
    private String endTimeString;
    private String id;
    /**
     * getImageUrls returns the array field itself, so writes into it by a caller change this bean.
     */
    private String[] imageUrls;
    /**
     * The contacts are held in an ArrayList whose elements have setters, so contacts can be edited
     * in place even though this class has none.
     */
    private ArrayList<LifeRecordContractPeopleBean> lifeRecordContactArrayList;
    private String remark;
    private String site;
    private String startSite;
    private String startTimeString;
    private String typeCode;
    private String typeTitle;

    public String getEndTimeString() {
        return endTimeString;
    }

    public String getId() {
        return id;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public ArrayList<LifeRecordContractPeopleBean> getLifeRecordContactArrayList() {
        return lifeRecordContactArrayList;
    }

    public String getRemark() {
        return remark;
    }

    public String getSite() {
        return site;
    }

    public String getStartSite() {
        return startSite;
    }

    public String getStartTimeString() {
        return startTimeString;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeTitle() {
        return typeTitle;
    }
}
