/*
 * One page of channel entries with the total page count as an int; it has no setters.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class AllChannelDataBean implements Serializable {
    private int pageCount;
    private List<ChannelDynamicItemBean> result;

    public int getPageCount() {
        return pageCount;
    }

    public List<ChannelDynamicItemBean> getResult() {
        return result;
    }
}
