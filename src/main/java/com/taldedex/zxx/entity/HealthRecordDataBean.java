/*
 * One titled health record taken at recordTime, holding its list of HealthRecordItemBean answers;
 * all three fields are read-only.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class HealthRecordDataBean implements Serializable {
    private List<HealthRecordItemBean> list;
    private String recordTime;
    private String title;

    public List<HealthRecordItemBean> getList() {
        return list;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getTitle() {
        return title;
    }
}
