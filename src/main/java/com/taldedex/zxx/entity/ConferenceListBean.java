/*
 * Holds one conference entry as sixteen String fields, with a getter and setter for each. No field
 * is parsed, validated or derived from another, so every value reads back exactly as it was set.
 */
package com.taldedex.zxx.entity;

public class ConferenceListBean {

    private String abstracts;
    private String address;
    private String agenda;
    /**
     * confStartTime and confEndTime are plain strings, so nothing here makes the start come before
     * the end or fixes a date format. Callers that compare them must parse them first.
     */
    private String confEndTime;
    private String confStartTime;
    private String coverUrl;
    private String createTime;
    private String descn;
    /**
     * The enterStartTime and enterEndTime window is likewise unchecked text, with no tie to the
     * conference times above.
     */
    private String enterEndTime;
    private String enterStartTime;
    private String id;
    /**
     * isDetete is a String rather than a boolean, so any flag check must compare text. It must
     * also handle null, which the field holds until setIsDetete is called.
     */
    private String isDetete;
    /**
     * limitNum is kept as text, so code that needs a number must parse it and deal with null,
     * empty or non-numeric values itself.
     */
    private String limitNum;
    private String status;
    private String title;
    /**
     * updateTime is only changed by its own setter; calling any other setter here does not touch
     * it.
     */
    private String updateTime;

    public String getAbstracts() {
        return abstracts;
    }

    public String getAddress() {
        return address;
    }

    public String getAgenda() {
        return agenda;
    }

    public String getConfEndTime() {
        return confEndTime;
    }

    public String getConfStartTime() {
        return confStartTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescn() {
        return descn;
    }

    public String getEnterEndTime() {
        return enterEndTime;
    }

    public String getEnterStartTime() {
        return enterStartTime;
    }

    public String getId() {
        return id;
    }

    public String getIsDetete() {
        return isDetete;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setConfEndTime(String confEndTime) {
        this.confEndTime = confEndTime;
    }

    public void setConfStartTime(String confStartTime) {
        this.confStartTime = confStartTime;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescn(String descn) {
        this.descn = descn;
    }

    public void setEnterEndTime(String enterEndTime) {
        this.enterEndTime = enterEndTime;
    }

    public void setEnterStartTime(String enterStartTime) {
        this.enterStartTime = enterStartTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDetete(String isDetete) {
        this.isDetete = isDetete;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
