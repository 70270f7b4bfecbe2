/*
 * One blood sugar reading: answer, record time and test number, all read-only Strings.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class BloodSugarHistoryRecordItemBean implements Serializable {
    private String answer;
    private String recordTime;
    private String testNo;

    public String getAnswer() {
        return answer;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getTestNo() {
        return testNo;
    }
}
