/*
 * One page of check list items plus the page count, which is 0 when unset.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class CheckListDataBean implements Serializable {
    private List<CheckListItemBean> list;
    private int pageCount;

    public List<CheckListItemBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }
}
