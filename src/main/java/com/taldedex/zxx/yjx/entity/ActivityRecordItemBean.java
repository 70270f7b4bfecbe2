/*
 * Carries one activity record as plain data: thirty text fields, a list of member beans, an array
 * of attachment strings and a Boolean, each reached through a getter and setter pair that only
 * reads or writes its field. No method checks, converts or copies a value, so whatever a caller or
 * deserializer puts in comes back out unchanged, null included. Because the class implements
 * Serializable, Java serialization of an instance succeeds only if the objects held in accountList
 * are serializable too.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 活动信息
 */
public class ActivityRecordItemBean implements Serializable {

    /**
     * Every field from here through authType is a String, including activityPeopleNum and the
     * is/can fields such as canSign, isSign and isDelete; nothing parses them, so callers must
     * compare or convert the text themselves and handle null.
     */
    private String activityOrganizer;
    /**
     * activityTime, createTime, endTime, modifyTime and updateTime are kept as raw text with no
     * format check, so comparing two of them as strings matches time order only when both use the
     * same fixed-width layout.
     */
    private String activityTime;
    private String canSign;
    private String createTime;
    private String addType;
    private String endTime;
    private String creatorName;
    private String isDelete;
    private String activityEvaluate;
    private String coverUrl;
    private String modifyTime;
    private String activityPeopleNum;
    private String id;
    private String canSignOut;
    private String isShowRmrb;
    private String isIn;
    private String activityPlace;
    private String responsibleName;
    private String creatorId;
    private String activityData;
    private String activityForm;
    private String isSignOut;
    private String activityPeopleType;
    private String activityStatus;
    private String title;
    private String activityContent;
    private String updateTime;
    private String isSign;
    private String activitySpeaker;
    private String authType;

    /**
     * Null until setAccountList is called; getAccountList hands back this same list object, so
     * changes a caller makes to it show up in the bean.
     */
    private List<CenterHospitalMedicalTeamMemberBean> accountList;
    /**
     * getActivityAccessories returns this array itself rather than a copy, so writing into the
     * returned array changes the bean's state.
     */
    private String[] activityAccessories;

    /**
     * A Boolean, not a boolean, so it has three states: null until setUpdate is called, then true
     * or false; unboxing it into a boolean while it is null throws NullPointerException.
     */
    private Boolean isUpdate;

    public String getActivityOrganizer() {
        return activityOrganizer;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getCanSign() {
        return canSign;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAddType() {
        return addType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getActivityEvaluate() {
        return activityEvaluate;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getActivityPeopleNum() {
        return activityPeopleNum;
    }

    public String getId() {
        return id;
    }

    public String getCanSignOut() {
        return canSignOut;
    }

    public String getIsShowRmrb() {
        return isShowRmrb;
    }

    public String getIsIn() {
        return isIn;
    }

    public String getActivityPlace() {
        return activityPlace;
    }

    public String getResponsibleName() {
        return responsibleName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getActivityData() {
        return activityData;
    }

    public String getActivityForm() {
        return activityForm;
    }

    public String getIsSignOut() {
        return isSignOut;
    }

    public String getActivityPeopleType() {
        return activityPeopleType;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getActivitySpeaker() {
        return activitySpeaker;
    }

    public String getAuthType() {
        return authType;
    }

    public List<CenterHospitalMedicalTeamMemberBean> getAccountList() {
        return accountList;
    }

    public String[] getActivityAccessories() {
        return activityAccessories;
    }

    /**
     * Named getUpdate rather than getIsUpdate, so JavaBeans introspection reports a property
     * called update even though the field is isUpdate.
     */
    public Boolean getUpdate() {
        return isUpdate;
    }

    public void setActivityOrganizer(String activityOrganizer) {
        this.activityOrganizer = activityOrganizer;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public void setCanSign(String canSign) {
        this.canSign = canSign;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setActivityEvaluate(String activityEvaluate) {
        this.activityEvaluate = activityEvaluate;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setActivityPeopleNum(String activityPeopleNum) {
        this.activityPeopleNum = activityPeopleNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCanSignOut(String canSignOut) {
        this.canSignOut = canSignOut;
    }

    public void setIsShowRmrb(String isShowRmrb) {
        this.isShowRmrb = isShowRmrb;
    }

    public void setIsIn(String isIn) {
        this.isIn = isIn;
    }

    public void setActivityPlace(String activityPlace) {
        this.activityPlace = activityPlace;
    }

    public void setResponsibleName(String responsibleName) {
        this.responsibleName = responsibleName;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setActivityData(String activityData) {
        this.activityData = activityData;
    }

    public void setActivityForm(String activityForm) {
        this.activityForm = activityForm;
    }

    public void setIsSignOut(String isSignOut) {
        this.isSignOut = isSignOut;
    }

    public void setActivityPeopleType(String activityPeopleType) {
        this.activityPeopleType = activityPeopleType;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public void setActivitySpeaker(String activitySpeaker) {
        this.activitySpeaker = activitySpeaker;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    /**
     * Stores the caller's list without copying, so the caller and this bean share it afterwards.
     */
    public void setAccountList(List<CenterHospitalMedicalTeamMemberBean> accountList) {
        this.accountList = accountList;
    }

    public void setActivityAccessories(String[] activityAccessories) {
        this.activityAccessories = activityAccessories;
    }

    /**
     * Paired with getUpdate; passing null here puts the flag back into its unset state.
     */
    public void setUpdate(Boolean update) {
        isUpdate = update;
    }
}
