/*
 * Read-only entry of twelve String fields: cover data, creator id, start and end times, id,
 * lecturer, name, password status, RTC URL and room id, and type title. No setter or constructor
 * exists, so a new instance returns null from every getter.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class LiveBBSItemBean implements Serializable {
    private String coverParam;
    private String coverPic;
    private String createId;
    /**
     * The start and end times are stored as text and are not parsed or compared here.
     */
    private String endTimeString;
    private String id;
    private String lecturerName;
    private String name;
    /**
     * passwordStatus is a String, so callers compare text values; the class defines no allowed set
     * of values.
     */
    private String passwordStatus;
    private String rtcLiveUrl;
    private String rtcRoomId;
    private String startTimeString;
    private String typeTitle;

    public String getCoverParam() {
        return coverParam;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getCreateId() {
        return createId;
    }

    public String getEndTimeString() {
        return endTimeString;
    }

    public String getId() {
        return id;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String getName() {
        return name;
    }

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public String getRtcLiveUrl() {
        return rtcLiveUrl;
    }

    public String getRtcRoomId() {
        return rtcRoomId;
    }

    public String getStartTimeString() {
        return startTimeString;
    }

    public String getTypeTitle() {
        return typeTitle;
    }
}
