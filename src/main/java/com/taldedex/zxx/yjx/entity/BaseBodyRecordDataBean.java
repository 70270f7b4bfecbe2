/*
 * One page of body item history records plus the page count, which is 0 when unset.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class BaseBodyRecordDataBean implements Serializable {
    private List<BaseBodyItemHistoryRecordItemBean> list;
    private int pages;

    public List<BaseBodyItemHistoryRecordItemBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
