/*
 * Read-only contact record for a person: account id, name, picture address and role title, plus an
 * emergency phone kept as a String so its formatting and leading zeros survive.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class HomeDoctorNurseBean implements Serializable {
    private String accountId;
    private String emergencyPhone;
    private String name;
    private String picUrl;
    private String roleTitle;

    public String getAccountId() {
        return accountId;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRoleTitle() {
        return roleTitle;
    }
}
