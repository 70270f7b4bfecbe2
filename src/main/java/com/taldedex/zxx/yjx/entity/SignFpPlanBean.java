/*
 * Holds a plan with id, qTitle, residueExecSum and a list of account members, and defines the
 * plan's identity by id alone.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.List;

public class SignFpPlanBean extends BaseBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getqTitle() {
        return qTitle;
    }

    public void setqTitle(String qTitle) {
        this.qTitle = qTitle;
    }

    public String getResidueExecSum() {
        return residueExecSum;
    }

    public void setResidueExecSum(String residueExecSum) {
        this.residueExecSum = residueExecSum;
    }

    public List<AccountMemberBean> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountMemberBean> accounts) {
        this.accounts = accounts;
    }

    private String qTitle;
    private String residueExecSum;
    private List<AccountMemberBean> accounts;

    /**
     * Two plans are equal when their ids are equal, whatever their other fields hold. The argument
     * is cast to SignFpPlanBean and id is dereferenced, so only compare set plans of this type.
     */
    @Override
    public boolean equals(Object obj) {
        return (id.equals(((SignFpPlanBean) obj).getId()));
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
