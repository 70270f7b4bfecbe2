/*
 * Read-only record with id, recordTime, qTitle and qType strings. The accessors keep the lowercase
 * q after get, as in getqTitle and getqType.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class FollowUpHistoryRecordBean implements Serializable {
    private String id;
    private String recordTime;
    private String qTitle;
    private String qType;

    public String getId() {
        return id;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getqTitle() {
        return qTitle;
    }

    public String getqType() {
        return qType;
    }
}
