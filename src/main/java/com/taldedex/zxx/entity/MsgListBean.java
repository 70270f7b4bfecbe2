/*
 * One page of MsgItemBean entries, with a String page count that must be parsed.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class MsgListBean implements Serializable {
    private List<MsgItemBean> data;
    private String pageCount;

    public List<MsgItemBean> getData() {
        return data;
    }

    public String getPageCount() {
        return pageCount;
    }
}
