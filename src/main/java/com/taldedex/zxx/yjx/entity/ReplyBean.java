/*
 * Read-only reply entry of five Strings: account name, content, creation time, picture URL and
 * position. No setter or constructor exists, so a new instance returns null from each getter.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class ReplyBean implements Serializable {
    private String accountName;
    private String content;
    private String createTime;
    private String picUrl;
    private String position;

    public String getAccountName() {
        return accountName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPosition() {
        return position;
    }
}
