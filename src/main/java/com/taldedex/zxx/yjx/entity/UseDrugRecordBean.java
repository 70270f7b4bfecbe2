/*
 * Read-only drug use record: which medicine (id and name), how it is taken (medication, single
 * dose with its unit, frequency, use method) and when (start, end and stop times). Every field is
 * a string with no setter.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class UseDrugRecordBean implements Serializable {
    private String endTime;
    private String frequency;
    private String id;
    private String medication;
    private String medicineId;
    private String medicineName;
    private String singleDose;
    private String startTime;
    /**
     * The stop time is held apart from the end time; this class does not relate the two.
     */
    private String stopTime;
    private String unit;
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

    public String getMedication() {
        return medication;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getSingleDose() {
        return singleDose;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getUnit() {
        return unit;
    }

    public String getUseMethod() {
        return useMethod;
    }
}
