/*
 * Groups SpecialIndicatorBean rows under a title and a record time string; all three fields are
 * read-only and get filled outside the class.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class SpecialIndicatorDataBean implements Serializable {
    private List<SpecialIndicatorBean> list;
    private String recordTime;
    private String title;

    public List<SpecialIndicatorBean> getList() {
        return list;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getTitle() {
        return title;
    }
}
