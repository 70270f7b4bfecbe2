/*
 * Selectable reason with a read-only code and title and a selected flag that starts false and is
 * the only mutable field.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class ReplyCauseBean implements Serializable {
    private String code;
    private boolean selected;
    private String title;

    public String getCode() {
        return code;
    }

    public boolean getSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
