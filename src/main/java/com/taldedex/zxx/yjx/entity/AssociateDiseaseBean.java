/*
 * Named group of disease items with a selection flag. The flag is the only writable field, so it
 * alone can be toggled on screen.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class AssociateDiseaseBean implements Serializable {
    private List<AssociateDiseaseItemBean> diseasesList;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean selectFlag;
    private String title;

    public List<AssociateDiseaseItemBean> getDiseasesList() {
        return diseasesList;
    }

    public boolean getSelectFlag() {
        return selectFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
