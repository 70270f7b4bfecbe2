/*
 * Paged wrapper around CommentBean items from com.taldedex.zxx.entity; pages is an int that reads
 * 0 when not set.
 */
package com.taldedex.zxx.yjx.entity;

import com.taldedex.zxx.entity.CommentBean;

import java.io.Serializable;
import java.util.List;

public class HistoryCommentRecordListDataBean implements Serializable {
    private List<CommentBean> list;
    private int pages;

    public List<CommentBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
