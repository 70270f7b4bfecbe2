/*
 * Carries a single title string, readable but never set by this class.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class SelectSystemTagBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
