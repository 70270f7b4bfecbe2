/*
 * Paged wrapper over DiseaseDiagnosisSearchBean results; pages is an int that reads 0 if never
 * set.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class SearchDiseaseDiagnosisBean implements Serializable {
    private List<DiseaseDiagnosisSearchBean> list;
    private int pages;

    public List<DiseaseDiagnosisSearchBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
