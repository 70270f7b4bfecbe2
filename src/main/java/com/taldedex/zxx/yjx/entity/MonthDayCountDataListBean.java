/*
 * Read-only count and recordTime pair; num is a String, so summing counts needs parsing first.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class MonthDayCountDataListBean implements Serializable {
    private String num;
    private String recordTime;

    public String getNum() {
        return num;
    }

    public String getRecordTime() {
        return recordTime;
    }
}
