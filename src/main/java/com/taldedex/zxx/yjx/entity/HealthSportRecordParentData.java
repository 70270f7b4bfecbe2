/*
 * Pairs kalTotal, held as text, with a list of sport record items; nothing here computes the total
 * from the list, so keeping the two consistent is left to callers.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.ArrayList;

public class HealthSportRecordParentData {
    private String kalTotal;
    private ArrayList<SportRecordItemBean> list;

    public String getKalTotal() {
        return kalTotal;
    }

    public void setKalTotal(String kalTotal) {
        this.kalTotal = kalTotal;
    }

    public ArrayList<SportRecordItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<SportRecordItemBean> list) {
        this.list = list;
    }
}
