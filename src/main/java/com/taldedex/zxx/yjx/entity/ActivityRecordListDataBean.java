/*
 * One page of activity records, with the number of pages and the total count. The ints read 0 when
 * unset.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityRecordListDataBean implements Serializable {
    private List<ActivityRecordItemBean> list;
    private int pages;
    private int total;

    public List<ActivityRecordItemBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
