/*
 * Pairs a list of drug-record entries with a status string. It is not Serializable and declares
 * the list as a concrete ArrayList.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.ArrayList;

/**
 * 患者薬品建议，用药记录
 */

public class DiseaseRecommendDrugListPatientBean {
    private ArrayList<UseDrugRecordMedicineNameBean> list;
    private String status;

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<UseDrugRecordMedicineNameBean> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }

    public void setList(ArrayList<UseDrugRecordMedicineNameBean> list) {
        this.list = list;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
