/*
 * Holds one full fish-bone diagram entry from a user's disease history: the disease, its start and
 * creation dates, whether it is the main disease, a remark, the treatment effect in several forms,
 * the treatment method both as text and as a list of method codes and names, and attached photos.
 * It extends BaseBean and adds no logic; values move in and out only through the accessors. The
 * effect fields and the two forms of the treatment method are set independently, and nothing here
 * keeps them in step.
 */
package com.taldedex.zxx.yjx.entity;

import com.taldedex.zxx.adapter.holder.FishBoneTreatMethodBean;

import java.util.List;

/**
 * 鱼骨图信息，完整的
 */

public class FishBoneDiagramBean extends BaseBean {
    /**
     * attachmentList : []
     * beginDate : 2018-07-09
     * createTime : 2018-07-06 12:04:53
     * diseaseId : 0
     * diseaseName : 疾病
     * historyId : 414D6F9142D34731BCEE0EA8EA3F6354
     * isMainDis : 0
     * remark : 疾病
     * treatEffect : 0
     * treatEffectCode : ESTZSW001
     * treatEffectName : 症状未改善
     * treatEffectTitle : 症状未改善
     * treatMethod : 疾病
     * treatMethodList : [{"methodCode":"EMTZXZ001","methodName":"降压治疗"}]
     * treatMethodName : 疾病
     * userId : 69
     */

    private String beginDate;
    private String createTime;
    /**
     * A String even though the sample value is numeric ("0"), so compare it as text or parse it
     * first.
     */
    private String diseaseId;
    private String diseaseName;
    /**
     * An opaque text id that is stored as given.
     */
    private String historyId;
    /**
     * A flag kept as text (sample "0"). Writing "1".equals(getIsMainDis()) avoids a
     * NullPointerException when it is unset.
     */
    private String isMainDis;
    private String remark;
    /**
     * treatEffect, treatEffectCode, treatEffectName and treatEffectTitle are four separate fields.
     * A caller that changes the code must also update the name and title, because nothing derives
     * one from another.
     */
    private String treatEffect;
    private String treatEffectCode;
    private String treatEffectName;
    private String treatEffectTitle;
    /**
     * The free-text method and its name are kept apart from treatMethodList, and no code here
     * syncs them.
     */
    private String treatMethod;
    private String treatMethodName;
    /**
     * Text even though the sample is numeric, so parse it before any numeric use.
     */
    private String userId;
    /**
     * 鱼骨图添加的  照片
     */
    private List<FishBonePhotoBean> attachmentList ;
    /**
     * Each element carries a method code and name, as in the sample. The list is stored and
     * returned by reference.
     */
    private List<FishBoneTreatMethodBean> treatMethodList;

    public List<FishBonePhotoBean> getAttachmentList() {
        return attachmentList;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getHistoryId() {
        return historyId;
    }

    public String getIsMainDis() {
        return isMainDis;
    }

    public String getRemark() {
        return remark;
    }

    public String getTreatEffect() {
        return treatEffect;
    }

    public String getTreatEffectCode() {
        return treatEffectCode;
    }

    public String getTreatEffectName() {
        return treatEffectName;
    }

    public String getTreatEffectTitle() {
        return treatEffectTitle;
    }

    public String getTreatMethod() {
        return treatMethod;
    }

    public List<FishBoneTreatMethodBean> getTreatMethodList() {
        return treatMethodList;
    }

    public String getTreatMethodName() {
        return treatMethodName;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttachmentList(List<FishBonePhotoBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public void setIsMainDis(String isMainDis) {
        this.isMainDis = isMainDis;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTreatEffect(String treatEffect) {
        this.treatEffect = treatEffect;
    }

    public void setTreatEffectCode(String treatEffectCode) {
        this.treatEffectCode = treatEffectCode;
    }

    public void setTreatEffectName(String treatEffectName) {
        this.treatEffectName = treatEffectName;
    }

    public void setTreatEffectTitle(String treatEffectTitle) {
        this.treatEffectTitle = treatEffectTitle;
    }

    public void setTreatMethod(String treatMethod) {
        this.treatMethod = treatMethod;
    }

    public void setTreatMethodList(List<FishBoneTreatMethodBean> treatMethodList) {
        this.treatMethodList = treatMethodList;
    }

    public void setTreatMethodName(String treatMethodName) {
        this.treatMethodName = treatMethodName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
