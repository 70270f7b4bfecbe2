/*
 * Read-only pair of a HomeHistoryItemBean list and a status string; both are null until filled
 * from outside.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class HomeHistoryDataBean implements Serializable {
    private List<HomeHistoryItemBean> list;
    private String status;

    public List<HomeHistoryItemBean> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }
}
