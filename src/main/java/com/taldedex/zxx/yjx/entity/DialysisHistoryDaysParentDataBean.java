/*
 * Page of results: a list of DialysisHistorySumItemBean plus pages and total counts.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DialysisHistoryDaysParentDataBean implements Serializable {
    private ArrayList<DialysisHistorySumItemBean> list;
    /**
     * pages and total are Strings, so callers must parse them before any arithmetic; when unset
     * they are null, not 0.
     */
    private String pages;
    private String total;

    public ArrayList<DialysisHistorySumItemBean> getList() {
        return list;
    }

    public String getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }
}
