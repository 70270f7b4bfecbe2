/*
 * Selectable entry with a read-only id and name and a selection flag, the only field with a
 * setter, defaulting to false.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class TreatBean implements Serializable {
    private String id;
    private String name;
    private boolean selectFlag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
