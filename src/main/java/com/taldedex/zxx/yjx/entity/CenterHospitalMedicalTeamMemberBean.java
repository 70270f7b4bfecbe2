/*
 * Read-only medical team member: account id, account name and picture URL.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class CenterHospitalMedicalTeamMemberBean implements Serializable {
    private String accountId;
    private String accountName;
    private String picUrl;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
