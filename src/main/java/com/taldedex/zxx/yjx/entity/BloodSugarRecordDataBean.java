/*
 * Holds a page count, a total count and a list of blood-sugar history items. pages and total are
 * ints, so they read 0 rather than null when never set, while list stays null until setList is
 * called.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.List;

/**
 * 血糖记录数据
 */

public class BloodSugarRecordDataBean extends BaseBean {

    private int pages;
    private int total;
    private List<BloodSugarHistoryRecordItemBean> list;

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public List<BloodSugarHistoryRecordItemBean> getList() {
        return list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<BloodSugarHistoryRecordItemBean> list) {
        this.list = list;
    }

}
