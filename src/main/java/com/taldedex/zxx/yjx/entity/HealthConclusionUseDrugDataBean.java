/*
 * Pairs a list of medicine record items with one status string. The two are set separately, so the
 * status is not derived from whether the list is empty, and both are null until set.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 作用:健康档案结论-药物记录
 */
public class HealthConclusionUseDrugDataBean implements Serializable {

    private List<HealthConclusionUseDrugItemBean> medicineRecordArray;
    private String useDrugStatus;

    public List<HealthConclusionUseDrugItemBean> getMedicineRecordArray() {
        return medicineRecordArray;
    }

    public void setMedicineRecordArray(List<HealthConclusionUseDrugItemBean> medicineRecordArray) {
        this.medicineRecordArray = medicineRecordArray;
    }

    public String getUseDrugStatus() {
        return useDrugStatus;
    }

    public void setUseDrugStatus(String useDrugStatus) {
        this.useDrugStatus = useDrugStatus;
    }
}
