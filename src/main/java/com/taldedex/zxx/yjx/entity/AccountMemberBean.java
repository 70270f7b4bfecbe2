/*
 * Read-only holder of a member's name and picture URL; it has no setters.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AccountMemberBean implements Serializable {
    private String name;
    private String picUrl;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
