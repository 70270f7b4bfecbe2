/*
 * Carries a single group identifier, which nothing in this class ever assigns.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class CommunicateGroupInfoBean implements Serializable {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
