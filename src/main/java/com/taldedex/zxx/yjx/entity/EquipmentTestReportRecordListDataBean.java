/*
 * Paged wrapper for EquipmentTestReportRecordBean entries.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class EquipmentTestReportRecordListDataBean implements Serializable {
    private List<EquipmentTestReportRecordBean> list;
    /**
     * pages is an int, so when never set it reads 0 rather than null.
     */
    private int pages;

    public List<EquipmentTestReportRecordBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
