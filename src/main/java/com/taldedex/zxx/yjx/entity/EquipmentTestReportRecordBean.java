/*
 * Read-only list entry with id, time and title strings; EquipmentTestReportRecordListDataBean
 * carries these in its list.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class EquipmentTestReportRecordBean implements Serializable {
    private String id;
    private String time;
    private String title;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
