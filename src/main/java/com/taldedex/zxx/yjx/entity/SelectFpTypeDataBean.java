/*
 * Named group with an index and a selected flag; only position and select have setters, so name
 * and sub-entries stay as received.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class SelectFpTypeDataBean implements Serializable {
    private String name;
    private int position;
    /**
     * The group's entries; no default is set, so this is null when nothing filled it.
     */
    private List<SelectFollowUpPlanBean> subClass;
    private boolean select;

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public List<SelectFollowUpPlanBean> getSubClass() {
        return subClass;
    }

    public boolean isSelect() {
        return select;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
