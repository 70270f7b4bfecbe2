/*
 * Paged wrapper over MobileClinicHistoryBean; pages is an int and reads 0 if never set.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class MobileClinicHistoryListBean implements Serializable {
    private List<MobileClinicHistoryBean> list;
    private int pages;

    public List<MobileClinicHistoryBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
