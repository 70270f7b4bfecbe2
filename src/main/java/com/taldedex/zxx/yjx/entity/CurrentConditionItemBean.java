/*
 * Serializable pair of level and title strings with getters only; both stay null until set from
 * outside.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class CurrentConditionItemBean implements Serializable {
    private String level;
    private String title;

    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }
}
