/*
 * Serializable profile record of eleven String fields: center and department names, description,
 * education, member number, name, picture URL, role code and name, skill and title. There is no
 * setter or constructor, so a fresh instance returns null from every getter.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class DoctorNurseInfoBean implements Serializable {
    private String centerName;
    private String departmentName;
    private String description;
    private String education;
    private String memberNum;
    private String name;
    private String picUrl;
    /**
     * roleCode and roleName are separate fields; nothing here keeps them consistent with each
     * other.
     */
    private String roleCode;
    private String roleName;
    private String skill;
    private String title;

    public String getCenterName() {
        return centerName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDescription() {
        return description;
    }

    public String getEducation() {
        return education;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSkill() {
        return skill;
    }

    public String getTitle() {
        return title;
    }
}
