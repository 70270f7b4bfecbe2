/*
 * Pairs a list of CheckAssayBean entries with allSumMoney, a total kept as text that callers must
 * parse; neither value is computed from the other here.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.List;

public class CheckAssayListBean extends BaseBean {
    private String allSumMoney;
    private List<CheckAssayBean> eaList;

    public String getAllSumMoney() {
        return allSumMoney;
    }

    public void setAllSumMoney(String allSumMoney) {
        this.allSumMoney = allSumMoney;
    }

    public List<CheckAssayBean> getEaList() {
        return eaList;
    }

    public void setEaList(List<CheckAssayBean> eaList) {
        this.eaList = eaList;
    }
}
