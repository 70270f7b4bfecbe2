/*
 * One page of assay list items plus the page count, which is 0 when unset.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class AssayListDataBean implements Serializable {
    private List<AssayListItemBean> list;
    private int pageCount;

    public List<AssayListItemBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }
}
