/*
 * Read-only code and title pair; both read as null if unset.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class TrainVideoTitleItemBean implements Serializable {
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
