/*
 * Option with id and title strings and a selectFlag, the only field with a setter; as a primitive
 * boolean, selectFlag starts false until setSelectFlag changes it.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class QuestionOptionItemBean implements Serializable {
    private String id;
    private boolean selectFlag;
    private String title;

    public String getId() {
        return id;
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
