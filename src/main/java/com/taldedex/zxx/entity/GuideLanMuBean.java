/*
 * Read-only pair of a display text and a selection flag that defaults to false.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class GuideLanMuBean implements Serializable {
    private String codeMeaning;
    private boolean selectFlag;

    public String getCodeMeaning() {
        return codeMeaning;
    }

    public boolean getSelectFlag() {
        return selectFlag;
    }
}
