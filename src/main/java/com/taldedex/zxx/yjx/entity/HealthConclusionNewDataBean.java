/*
 * Gathers the parts of one health conclusion into a single serializable object: allergy strings,
 * disease groups, family history, current medicines, member info, a status bean and the cci
 * string. It only stores references; the setters do not copy and the getters return the same
 * objects, so callers share state with it. Every member is null until its setter is called.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class HealthConclusionNewDataBean implements Serializable{

    private List<String> allergyInfo;
    private String cci;
    private List<HealthConclusionDiseaseDataBean> diseaseInfo;
    private List<HealthHomeHistoryDataBean> familyInfo;
    private List<CurrentUseDrugItemBean> medicineInfo;
    private HealthConclusionMemberInfoBean memberInfo;
    /**
     * statusData holds one status string each for allergy, family and medicine, beside
     * allergyInfo, familyInfo and medicineInfo; nothing here keeps a status consistent with its
     * list, for example a filled status next to an empty list.
     */
    private HealthConclusionHomeStatusBean statusData;

    public List<String> getAllergyInfo() {
        return allergyInfo;
    }

    public void setAllergyInfo(List<String> allergyInfo) {
        this.allergyInfo = allergyInfo;
    }

    public String getCci() {
        return cci;
    }

    public void setCci(String cci) {
        this.cci = cci;
    }

    public List<HealthConclusionDiseaseDataBean> getDiseaseInfo() {
        return diseaseInfo;
    }

    public void setDiseaseInfo(List<HealthConclusionDiseaseDataBean> diseaseInfo) {
        this.diseaseInfo = diseaseInfo;
    }

    public List<HealthHomeHistoryDataBean> getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(List<HealthHomeHistoryDataBean> familyInfo) {
        this.familyInfo = familyInfo;
    }

    public List<CurrentUseDrugItemBean> getMedicineInfo() {
        return medicineInfo;
    }

    public void setMedicineInfo(List<CurrentUseDrugItemBean> medicineInfo) {
        this.medicineInfo = medicineInfo;
    }

    public HealthConclusionMemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(HealthConclusionMemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public HealthConclusionHomeStatusBean getStatusData() {
        return statusData;
    }

    public void setStatusData(HealthConclusionHomeStatusBean statusData) {
        this.statusData = statusData;
    }
}
