/*
 * Read-only pair of an allergy's title and its remark for a member.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AllergyHistoryMemberItemBean implements Serializable {
    private String allergyTitle;
    private String remark;

    public String getAllergyTitle() {
        return allergyTitle;
    }

    public String getRemark() {
        return remark;
    }
}
