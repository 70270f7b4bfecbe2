/*
 * One check result entry: title, result time, test number, user id and the source system's code
 * and title. All are read-only Strings.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class CheckListItemBean implements Serializable {
    private String resultTime;
    private String sourceSysCode;
    private String sourceSysTitle;
    private String testNo;
    private String title;
    private String userId;

    public String getResultTime() {
        return resultTime;
    }

    public String getSourceSysCode() {
        return sourceSysCode;
    }

    public String getSourceSysTitle() {
        return sourceSysTitle;
    }

    public String getTestNo() {
        return testNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }
}
