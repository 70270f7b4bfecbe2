/*
 * Read-only page of SignFpPlanBean entries, together with an int pages value for paging.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class SignFpPlanRemindNumberDataBean implements Serializable {
    private List<SignFpPlanBean> list;
    private int pages;

    public List<SignFpPlanBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
