/*
 * Paged wrapper for LiveBBSItemBean entries.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class LiveBBSParentData implements Serializable {
    private List<LiveBBSItemBean> list;
    /**
     * pages is an int (0 when unset) while total is a String (null when unset), so the two need
     * different handling by callers.
     */
    private int pages;
    private String total;

    public List<LiveBBSItemBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }
}
