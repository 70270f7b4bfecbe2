/*
 * Food item with a read-only cover, resource id and title, plus two mutable flags.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class FoodItemBean implements Serializable {
    private String coverUrl;
    /**
     * Only the two boolean flags have setters, so a list can toggle the enabled and selected state
     * in place; both start false.
     */
    private boolean enableFlag;
    private String resId;
    private boolean selectedFlag;
    private String title;

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean getEnableFlag() {
        return enableFlag;
    }

    public String getResId() {
        return resId;
    }

    public boolean getSelectedFlag() {
        return selectedFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }
}
