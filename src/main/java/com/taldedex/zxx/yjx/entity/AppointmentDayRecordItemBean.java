/*
 * Declares six private text fields, but this class declares no accessors for them.
 */
package com.taldedex.zxx.yjx.entity;

public class AppointmentDayRecordItemBean extends BaseBean {

    private String id;
    private String name;
    private String remark;
    private String status;
    private String time;
    private String typeCode;
}
