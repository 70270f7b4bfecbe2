/*
 * One page of StudyVideoBean entries held in list, with an int pageCount.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class StudyVideoDataBean implements Serializable {
    private List<StudyVideoBean> list;
    private int pageCount;

    public List<StudyVideoBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }
}
