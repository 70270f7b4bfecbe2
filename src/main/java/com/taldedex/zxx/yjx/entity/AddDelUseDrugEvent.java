/*
 * Bundles a state string with one medicine-name bean into a single object; the constructor sets
 * both, and either can be replaced later through its setter.
 */
package com.taldedex.zxx.yjx.entity;

/**
 * 用药记录 增加/删除 用药 的通知事件
 */

public class AddDelUseDrugEvent {

    private String state;
    private UseDrugRecordMedicineNameBean bean;

    public AddDelUseDrugEvent(String state, UseDrugRecordMedicineNameBean bean) {
        this.bean = bean;
        this.state = state;
    }

    public UseDrugRecordMedicineNameBean getBean() {
        return bean;
    }

    public String getState() {
        return state;
    }

    public void setBean(UseDrugRecordMedicineNameBean bean) {
        this.bean = bean;
    }

    public void setState(String state) {
        this.state = state;
    }



}
