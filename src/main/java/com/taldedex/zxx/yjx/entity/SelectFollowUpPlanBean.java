/*
 * Describes one follow-up plan item with id, itemNum, title and type, plus two Boolean flags that
 * start false.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

/**
 * 额外加入选中状态与可用状态字段
 */
public class SelectFollowUpPlanBean implements Serializable {
    private String id;
    private String itemNum;
    private String title;
    private String type;
    /**
     * These are wrapper Boolean values, not boolean. A setter can store null, and unboxing that
     * result, as in if (bean.getSelectFlag()), throws NullPointerException.
     */
    private Boolean isSelectFlag = false;
    private Boolean isEnableFlag =false;

    /**
     * The getter and setter names drop the field's is prefix, so the JavaBeans property is named
     * enableFlag, and the other flag is named selectFlag.
     */
    public Boolean getEnableFlag() {
        return isEnableFlag;
    }

    public String getId() {
        return id;
    }

    public String getItemNum() {
        return itemNum;
    }

    public Boolean getSelectFlag() {
        return isSelectFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setEnableFlag(Boolean enableFlag) {
        isEnableFlag = enableFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public void setSelectFlag(Boolean selectFlag) {
        isSelectFlag = selectFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
