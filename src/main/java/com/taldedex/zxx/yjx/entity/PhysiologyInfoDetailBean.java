/*
 * Read-only detail header with record time, title and user name, plus a list of
 * PhysiologyInfoDetailItemBean rows. getList returns the field itself and the rows have setters,
 * so rows can be edited in place.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class PhysiologyInfoDetailBean implements Serializable {
    private List<PhysiologyInfoDetailItemBean> list;
    private String recordTime;
    private String title;
    private String userName;

    public List<PhysiologyInfoDetailItemBean> getList() {
        return list;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }
}
