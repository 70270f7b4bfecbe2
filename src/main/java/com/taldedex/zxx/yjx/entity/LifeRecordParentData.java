/*
 * Wraps a single list of life record items; the getter returns the stored list itself, not a copy.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.ArrayList;

public class LifeRecordParentData {
    private ArrayList<LifeRecordItemBean> list;

    public ArrayList<LifeRecordItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<LifeRecordItemBean> list) {
        this.list = list;
    }
}
