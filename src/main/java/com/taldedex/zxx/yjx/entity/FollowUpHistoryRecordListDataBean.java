/*
 * Paged wrapper: a list of FollowUpHistoryRecordBean and an int page count that defaults to 0 when
 * unset.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class FollowUpHistoryRecordListDataBean implements Serializable {
    private List<FollowUpHistoryRecordBean> list;
    private int pages;

    public List<FollowUpHistoryRecordBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
