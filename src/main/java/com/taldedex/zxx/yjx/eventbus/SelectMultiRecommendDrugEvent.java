/*
 * Event object carrying a message and, optionally, a list of UseDrugRecordMedicineNameBean items;
 * built with only the message, getList returns null until setList is called.
 */
package com.taldedex.zxx.yjx.eventbus;

import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;

import java.util.List;

public class SelectMultiRecommendDrugEvent {
    private String msg;
    private List<UseDrugRecordMedicineNameBean> list;

    public SelectMultiRecommendDrugEvent(String msg) {
        this.msg = msg;
    }

    /**
     * The list reference is stored as given, so later changes the sender makes to that list show
     * through getList.
     */
    public SelectMultiRecommendDrugEvent(String msg, List<UseDrugRecordMedicineNameBean> list) {
        this.msg = msg;
        this.list = list;
    }

    public List<UseDrugRecordMedicineNameBean> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public void setList(List<UseDrugRecordMedicineNameBean> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
