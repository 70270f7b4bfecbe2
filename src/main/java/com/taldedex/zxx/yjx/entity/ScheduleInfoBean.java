/*
 * Read-only schedule entry: book start and end times, creator name, isDelete and seatNum, all
 * Strings.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class ScheduleInfoBean implements Serializable {
    private String bookEndTime;
    private String bookStartTime;
    private String creatorName;
    /**
     * isDelete and seatNum are text, so callers parse or compare strings; the class defines no
     * allowed values.
     */
    private String isDelete;
    private String seatNum;

    public String getBookEndTime() {
        return bookEndTime;
    }

    public String getBookStartTime() {
        return bookStartTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getSeatNum() {
        return seatNum;
    }
}
