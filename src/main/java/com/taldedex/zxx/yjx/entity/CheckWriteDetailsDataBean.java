/*
 * Read-only user id and title; the getter keeps the field's lower-case q as getqTitle.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class CheckWriteDetailsDataBean implements Serializable {
    private String userId;
    private String qTitle;

    public String getUserId() {
        return userId;
    }

    public String getqTitle() {
        return qTitle;
    }
}
