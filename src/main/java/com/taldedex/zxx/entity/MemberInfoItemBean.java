/*
 * Selectable option with a code, title, extend text and selection flag. Code, title and flag have
 * setters, but extend does not, so it can only be read once it has been populated externally.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class MemberInfoItemBean implements Serializable {
    private String code;
    private String extend;
    private boolean selectFlag;
    private String title;

    public String getCode() {
        return code;
    }

    public String getExtend() {
        return extend;
    }

    public boolean getSelectFlag() {
        return selectFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
