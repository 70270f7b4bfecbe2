package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

/**
 * One choice in a select list; the zxx and yjx select screens both use it.
 */
public class SelectItemBean implements Serializable {
    /**
     * The id has no setter here; only the name and the selection can change after creation.
     */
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

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
