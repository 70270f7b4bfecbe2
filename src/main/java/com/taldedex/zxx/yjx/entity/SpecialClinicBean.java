/*
 * Holds one clinic entry's text details and an appointed flag, with plain accessors and no checks.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class SpecialClinicBean implements Serializable {
    /**
     * appointDate is kept as text; no date parsing or format rule is applied here.
     */
    private String appointDate;

    public String getAppointDate() {
        return appointDate;
    }

    public String getClinicId() {
        return clinicId;
    }

    public String getClinicInfo() {
        return clinicInfo;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    /**
     * This is a primitive boolean, so it reads false until setAppointed(true) is called and is
     * never null. The JavaBeans property name is appointed, because the is prefix belongs to the
     * accessor.
     */
    public boolean isAppointed() {
        return isAppointed;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public void setAppointed(boolean appointed) {
        isAppointed = appointed;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public void setClinicInfo(String clinicInfo) {
        this.clinicInfo = clinicInfo;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    private String clinicId;
    private String clinicInfo;
    private String clinicName;
    private String diseaseName;
    private boolean isAppointed;
}
