/*
 * Carries a member's home-page data in one Serializable object: identity and contact strings, a
 * data-authorisation value, a main disease name, single nurse and emergency-contact entries, and
 * lists of accounts, reminders, services, care-team members, disease names and signed follow-up
 * plans. The accessors only store and return references, so a list handed to a setter is shared
 * with the caller, not copied. Any field left unset reads back as null.
 */
package com.taldedex.zxx.entity;

import com.taldedex.zxx.yjx.entity.DiseaseNameBean;
import com.taldedex.zxx.yjx.entity.EvaluationServiceBean;
import com.taldedex.zxx.yjx.entity.SignFpPlanBean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员信息
 */

public class MemberHomeBean implements Serializable {

    /**
     * Java serialization of this object also writes the nested beans and lists, so every object
     * reachable from these fields must itself be serializable, or writeObject throws
     * NotSerializableException.
     */
    private String name;
    private String sex;
    /**
     * age is text, not a number, so any comparison by age needs parsing by the caller.
     */
    private String age;
    private String targetId;
    private String helloWord;
    private String headPic;
    /**
     * identityCard and phone are plain strings returned exactly as set, with no masking or format
     * check in this class.
     */
    private String identityCard;
    private String phone;
    private String memberId;
    /**
     * hospitalDataAuth is a string whose allowed values are not checked here.
     */
    private String hospitalDataAuth; // 数据授权
    private String mainDiseaseName;
    /**
     * This count is a separate String set by the caller; nothing ties it to
     * fpUserRemindPvList.size(), so after a list change the two can disagree, e.g. a list of 3
     * items with a stored size still "2".
     */
    private String fpUserRemindPvListSize; //会员随访计划提醒列表size
    private List<FpRemindBean> fpUserRemindPvList; //会员随访计划提醒列表
    private HomeDoctorNurseBean emergencyNurse; //紧急联系人
    private HomeDoctorNurseBean nurse; //护士
    /**
     * accounts holds the same HomeDoctorNurseBean type as nurse and emergencyNurse, but as a list;
     * no link among the three is kept here.
     */
    private List<HomeDoctorNurseBean> accounts;
    private List<EvaluationServiceBean> orderSignDetails; //会员服务
    private List<DoctorNurseBean> healthCareTeam; //健康团队
    private List<DiseaseNameBean> diseaseName; //疾病名字
    private List<SignFpPlanBean> fpPlanSingedListPvs; //签约随访

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's list too.
     */
    public List<HomeDoctorNurseBean> getAccounts() {
        return accounts;
    }

    public String getAge() {
        return age;
    }

    public List<DiseaseNameBean> getDiseaseName() {
        return diseaseName;
    }

    public HomeDoctorNurseBean getEmergencyNurse() {
        return emergencyNurse;
    }

    public List<SignFpPlanBean> getFpPlanSingedListPvs() {
        return fpPlanSingedListPvs;
    }

    public List<FpRemindBean> getFpUserRemindPvList() {
        return fpUserRemindPvList;
    }

    public String getFpUserRemindPvListSize() {
        return fpUserRemindPvListSize;
    }

    public String getHeadPic() {
        return headPic;
    }

    public List<DoctorNurseBean> getHealthCareTeam() {
        return healthCareTeam;
    }

    public String getHelloWord() {
        return helloWord;
    }

    public String getHospitalDataAuth() {
        return hospitalDataAuth;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getMainDiseaseName() {
        return mainDiseaseName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public HomeDoctorNurseBean getNurse() {
        return nurse;
    }

    public List<EvaluationServiceBean> getOrderSignDetails() {
        return orderSignDetails;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setAccounts(List<HomeDoctorNurseBean> accounts) {
        this.accounts = accounts;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDiseaseName(List<DiseaseNameBean> diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setEmergencyNurse(HomeDoctorNurseBean emergencyNurse) {
        this.emergencyNurse = emergencyNurse;
    }

    public void setFpPlanSingedListPvs(List<SignFpPlanBean> fpPlanSingedListPvs) {
        this.fpPlanSingedListPvs = fpPlanSingedListPvs;
    }

    public void setFpUserRemindPvList(List<FpRemindBean> fpUserRemindPvList) {
        this.fpUserRemindPvList = fpUserRemindPvList;
    }

    public void setFpUserRemindPvListSize(String fpUserRemindPvListSize) {
        this.fpUserRemindPvListSize = fpUserRemindPvListSize;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setHealthCareTeam(List<DoctorNurseBean> healthCareTeam) {
        this.healthCareTeam = healthCareTeam;
    }

    public void setHelloWord(String helloWord) {
        this.helloWord = helloWord;
    }

    public void setHospitalDataAuth(String hospitalDataAuth) {
        this.hospitalDataAuth = hospitalDataAuth;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setMainDiseaseName(String mainDiseaseName) {
        this.mainDiseaseName = mainDiseaseName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNurse(HomeDoctorNurseBean nurse) {
        this.nurse = nurse;
    }

    public void setOrderSignDetails(List<EvaluationServiceBean> orderSignDetails) {
        this.orderSignDetails = orderSignDetails;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
