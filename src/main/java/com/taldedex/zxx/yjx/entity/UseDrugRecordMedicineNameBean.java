/*
 * A medicine choice with its usage details: name, id, minimum pack unit, dose, frequency, use
 * method, medication and start and end times, plus two flags. Every string field and selectFlag
 * has a setter, so the record can be filled or edited in code, while isUsingDrugFlag can only be
 * read.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class UseDrugRecordMedicineNameBean implements Serializable {
    private String endTime;
    private String frequency;
    private String id;
    /**
     * Only read here; with no setter, a bean built in code has this false.
     */
    private boolean isUsingDrugFlag;
    private String medication;
    private String minPackUnit;
    private String name;
    private boolean selectFlag;
    private String singleDose;
    private String startTime;
    private String useMethod;

    public String getEndTime() {
        return endTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    /**
     * Named after the field with its is prefix kept, giving getIsUsingDrugFlag.
     */
    public boolean getIsUsingDrugFlag() {
        return isUsingDrugFlag;
    }

    public String getMedication() {
        return medication;
    }

    public String getMinPackUnit() {
        return minPackUnit;
    }

    public String getName() {
        return name;
    }

    /**
     * Selection state, toggled through setSelectFlag independently of isUsingDrugFlag.
     */
    public boolean getSelectFlag() {
        return selectFlag;
    }

    public String getSingleDose() {
        return singleDose;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUseMethod() {
        return useMethod;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * The id can be set here, unlike in UseDrugRecordBean.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public void setMinPackUnit(String minPackUnit) {
        this.minPackUnit = minPackUnit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setSingleDose(String singleDose) {
        this.singleDose = singleDose;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUseMethod(String useMethod) {
        this.useMethod = useMethod;
    }
}
