/*
 * Middle level of the report: a section title and its list of EquipmentTestReportItemBean rows,
 * exposed without setters.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class EquipmentReportItemDataBean implements Serializable {
    private List<EquipmentTestReportItemBean> list;
    private String title;

    public List<EquipmentTestReportItemBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }
}
