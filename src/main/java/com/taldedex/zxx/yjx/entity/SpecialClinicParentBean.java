/*
 * Wraps one page of clinic entries together with a page count. pages is an int that reads 0 until
 * set, and list stays null until set.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.List;

public class SpecialClinicParentBean extends BaseBean {
    private int pages;
    private List<SpecialClinicBean> list;

    public List<SpecialClinicBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public void setList(List<SpecialClinicBean> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
