/*
 * Carries one disease record of a health conclusion as plain strings plus two lists, with no logic
 * beyond getters and setters. Every value, including dates, years, codes and flags, is kept as
 * text, so parsing and comparing are left to callers. Each setter stores the given reference and
 * each getter returns it unchanged, so lists passed in stay shared with whoever built them.
 */
package com.taldedex.zxx.yjx.entity;

import com.taldedex.zxx.adapter.holder.FishBoneTreatMethodBean;

import java.util.List;

public class HealthConclusionDiseaseBean extends BaseBean {

    private String diseaseId;
    private String diseaseName;
    /**
     * Kept as a string rather than a boolean, so any text is accepted and callers must agree on
     * which value marks the main disease.
     */
    private String isMainDis;
    private String remark;
    /**
     * The treatment effect is spread over four separate strings (title, code, name and
     * treatEffect); no setter updates the others, so changing one leaves the rest as they were.
     */
    private String treatEffectTitle;
    private String treatEffectCode;
    private String treatEffectName;
    /**
     * Dates here and in createTime are stored verbatim, with no format check.
     */
    private String beginDate;
    private String historyId;
    /**
     * treatMethod and treatMethodName sit beside treatMethodList and are set independently;
     * nothing here builds the strings from the list or the list from the strings.
     */
    private String treatMethod;
    private String treatEffect;
    private String treatMethodName;
    private String userId;
    private String createTime;
    /**
     * This year is separate from the year on the enclosing disease data bean, and this code does
     * not keep the two in step.
     */
    private String year;
    private List<FishBoneTreatMethodBean> treatMethodList;
    private List<FishBonePhotoBean> attachmentList;

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getIsMainDis() {
        return isMainDis;
    }

    public void setIsMainDis(String isMainDis) {
        this.isMainDis = isMainDis;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTreatEffectTitle() {
        return treatEffectTitle;
    }

    public void setTreatEffectTitle(String treatEffectTitle) {
        this.treatEffectTitle = treatEffectTitle;
    }

    public String getTreatEffectCode() {
        return treatEffectCode;
    }

    public void setTreatEffectCode(String treatEffectCode) {
        this.treatEffectCode = treatEffectCode;
    }

    public String getTreatEffectName() {
        return treatEffectName;
    }

    public void setTreatEffectName(String treatEffectName) {
        this.treatEffectName = treatEffectName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getTreatMethod() {
        return treatMethod;
    }

    public void setTreatMethod(String treatMethod) {
        this.treatMethod = treatMethod;
    }

    public String getTreatMethodName() {
        return treatMethodName;
    }

    public void setTreatMethodName(String treatMethodName) {
        this.treatMethodName = treatMethodName;
    }

    public String getTreatEffect() {
        return treatEffect;
    }

    public void setTreatEffect(String treatEffect) {
        this.treatEffect = treatEffect;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTreatMethodList(List<FishBoneTreatMethodBean> treatMethodList) {
        this.treatMethodList = treatMethodList;
    }

    public List<FishBoneTreatMethodBean> getTreatMethodList() {
        return treatMethodList;
    }

    public List<FishBonePhotoBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<FishBonePhotoBean> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
