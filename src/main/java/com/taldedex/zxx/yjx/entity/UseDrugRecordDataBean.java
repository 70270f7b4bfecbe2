/*
 * Read-only UseDrugRecordBean list with a pages count; the list is declared as ArrayList, so
 * callers receive that concrete type.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class UseDrugRecordDataBean implements Serializable {
    private ArrayList<UseDrugRecordBean> list;
    private int pages;

    public ArrayList<UseDrugRecordBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
