/*
 * Paged wrapper over BespeakPatientBean entries; the int pages reads 0 when the field is never
 * set.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class MyBespeakBean implements Serializable {
    private List<BespeakPatientBean> list;
    private int pages;

    public List<BespeakPatientBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
