/*
 * Holds one work record entry as flat text: account fields, category fields, member fields,
 * recordTime and remark. Every field is a String that starts null and passes through its accessors
 * unchanged. Nothing validates the values or links one field to another.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed id, and previously
 * serialized copies can no longer be read back.
 */
public class WorkRecordRecordItemBean implements Serializable {
    /**
     * accountId and accountName are kept separately; no lookup ties the name to the id.
     */
    private String accountId;
    private String accountName;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * categoryCode and categoryTitle follow the same pattern: two independent strings that the
     * caller must keep matched.
     */
    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getId() {
        return id;
    }

    /**
     * memberAge is stored as text rather than a number, so callers must parse it and handle null
     * themselves.
     */
    public String getMemberAge() {
        return memberAge;
    }

    public String getMemberHeadPic() {
        return memberHeadPic;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberSex() {
        return memberSex;
    }

    /**
     * recordTime is a plain string with no parsing, so comparing two values with compareTo is
     * lexical, not chronological.
     */
    public String getRecordTime() {
        return recordTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberAge(String memberAge) {
        this.memberAge = memberAge;
    }

    public void setMemberHeadPic(String memberHeadPic) {
        this.memberHeadPic = memberHeadPic;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String categoryCode;
    private String categoryTitle;
    private String id;
    private String memberAge;
    private String memberHeadPic;
    private String memberId;
    private String memberName;
    private String memberSex;
    private String recordTime;
    private String remark;


}
