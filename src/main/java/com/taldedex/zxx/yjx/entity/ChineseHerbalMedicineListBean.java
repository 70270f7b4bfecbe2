/*
 * Carries a list of herbal prescriptions together with a grand total amount as text. It extends
 * BaseBean and adds only these two properties and their accessors.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.List;

/**
 * 开中药，列表
 */

public class ChineseHerbalMedicineListBean extends BaseBean {
    /**
     * The total is a String, so callers parse it and must handle null or empty values.
     */
    private  String allSumMoney;
    private List<ChineseHerbalMedicineBean> herbalPrescriptionList;

    public String getAllSumMoney() {
        return allSumMoney;
    }

    public List<ChineseHerbalMedicineBean> getHerbalPrescriptionList() {
        return herbalPrescriptionList;
    }

    public void setAllSumMoney(String allSumMoney) {
        this.allSumMoney = allSumMoney;
    }

    public void setHerbalPrescriptionList(List<ChineseHerbalMedicineBean> herbalPrescriptionList) {
        this.herbalPrescriptionList = herbalPrescriptionList;
    }
}
