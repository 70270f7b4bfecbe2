/*
 * Read-only reminder record that groups a list of AccountMemberBean entries with an execution
 * time, group id, id, question title and question type.
 */
package com.taldedex.zxx.entity;

import com.taldedex.zxx.yjx.entity.AccountMemberBean;

import java.io.Serializable;
import java.util.List;

public class FpRemindBean implements Serializable {
    private List<AccountMemberBean> accountPvs;
    private String execTime;
    private String groupId;
    private String id;
    private String qTitle;
    private String qType;

    /**
     * Returns the stored list itself, not a copy, so callers that change it change the bean; it is
     * null if never filled.
     */
    public List<AccountMemberBean> getAccountPvs() {
        return accountPvs;
    }

    public String getExecTime() {
        return execTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getqTitle() {
        return qTitle;
    }

    public String getqType() {
        return qType;
    }
}
