/*
 * Read-only points entry with source title, amount, creation time and expiry time. The amount is
 * text, so totals require parsing each entry.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class IntegralBean implements Serializable {
    private String createTime;
    private String expireTime;
    private String integral;
    private String sourceTitle;

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getIntegral() {
        return integral;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }
}
