/*
 * One patient appointment: book time, remark, status, type title and its schedule info. signStatus
 * is the only field with a setter, so it alone can change after the bean is filled.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class BespeakPatientBean implements Serializable {
    private String bookTime;
    private String id;
    private String remark;
    /**
     * A nested object; it can be null when the data carries no schedule.
     */
    private ScheduleInfoBean scheduleInfo;
    private String signStatus;
    private String status;
    private String typeTitle;

    public String getBookTime() {
        return bookTime;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public ScheduleInfoBean getScheduleInfo() {
        return scheduleInfo;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }
}
