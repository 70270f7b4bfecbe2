/*
 * Event object pairing a message string with one UseDrugRecordMedicineNameBean; its only
 * constructor needs both, and either value can be replaced later through the setters.
 */
package com.taldedex.zxx.yjx.eventbus;

import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;

public class ModifyMultiUseDrugItemEvent {
    private String msg;
    private UseDrugRecordMedicineNameBean bean;

    public UseDrugRecordMedicineNameBean getBean() {
        return bean;
    }

    public void setBean(UseDrugRecordMedicineNameBean bean) {
        this.bean = bean;
    }

    public ModifyMultiUseDrugItemEvent(String msg, UseDrugRecordMedicineNameBean bean) {
        this.msg = msg;
        this.bean = bean;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
