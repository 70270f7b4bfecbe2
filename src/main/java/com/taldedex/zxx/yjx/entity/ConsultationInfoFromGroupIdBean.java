/*
 * Read-only Serializable holder for a group's head image URL, id, name, member id, member status
 * and users array. Nothing in the class assigns a field, so every getter returns null until the
 * fields are filled from outside.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class ConsultationInfoFromGroupIdBean implements Serializable {
    private String groupHeadUrl;
    private String groupId;
    private String groupName;
    private String memberId;
    private String memberStatus;
    private String[] users;

    public String getGroupHeadUrl() {
        return groupHeadUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String[] getUsers() {
        return users;
    }
}
