/*
 * Mutable selectable option of an item id, a title and a flag, all settable, so a screen can build
 * the options locally and mark its choices. The flag starts false.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class SugarTimeStatusBean implements Serializable {
    private String itemId;
    private boolean selectFlag;
    private String title;

    public String getItemId() {
        return itemId;
    }

    public boolean getSelectFlag() {
        return selectFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
