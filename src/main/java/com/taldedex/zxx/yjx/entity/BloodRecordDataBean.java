/*
 * One page of blood history records plus the page count, which is 0 when unset.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class BloodRecordDataBean implements Serializable {
    private List<BloodHistoryRecordItemBean> list;
    private int pages;

    public List<BloodHistoryRecordItemBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
