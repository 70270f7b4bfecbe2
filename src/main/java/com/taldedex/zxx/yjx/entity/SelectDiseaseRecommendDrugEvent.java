/*
 * Carries a message string and, optionally, one drug item, with no behaviour beyond holding them.
 */
package com.taldedex.zxx.yjx.entity;

public class SelectDiseaseRecommendDrugEvent {
    public UseDrugRecordMedicineNameBean getBean() {
        return bean;
    }

    public String getMsg() {
        return msg;
    }

    public void setBean(UseDrugRecordMedicineNameBean bean) {
        this.bean = bean;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SelectDiseaseRecommendDrugEvent(String msg, UseDrugRecordMedicineNameBean bean) {
        this.msg = msg;
        this.bean = bean;
    }

    private String msg;
    private UseDrugRecordMedicineNameBean bean;
    /**
     * This constructor leaves bean null, so receivers must check getBean before using it.
     */
    public SelectDiseaseRecommendDrugEvent(String msg){
        this.msg=msg;
    }
}
