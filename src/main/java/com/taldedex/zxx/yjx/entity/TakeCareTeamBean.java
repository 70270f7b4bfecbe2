/*
 * Read-only team member entry with no setters: account id, display name and picture link, all
 * strings.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class TakeCareTeamBean implements Serializable {
    private String accountId;
    private String name;
    private String picUrl;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
