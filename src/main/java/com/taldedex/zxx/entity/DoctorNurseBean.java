/*
 * Read-only person record of avatar image, name and role name, all Strings that read as null until
 * they are populated externally.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class DoctorNurseBean implements Serializable {
    private String avatarImage;
    private String name;
    private String roleName;

    public String getAvatarImage() {
        return avatarImage;
    }

    public String getName() {
        return name;
    }

    public String getRoleName() {
        return roleName;
    }
}
