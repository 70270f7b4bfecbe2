/*
 * Holds one recorded set of indicator values: when it was recorded, the source system code and
 * table id, a test number, a year, a questionnaire title, and the list of item records taken in
 * that recording. It is a serializable holder without logic. As the sample shows, each nested item
 * carries its own ids, value, units and time.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class ExceptionIndicatorDataBean implements Serializable {
    /**
     * fpUserItemRecords : [{"itemId":"QDX0027","itemValue":"1.0","mouldId":"3541","recordTime":"2018-04-25 09:54:18","typeId":"QDX0001","units":"mmol/L"}]
     * recordTime : 2018-04-25 09:54:18
     * sourceSysCode :
     * sourceTableSid : d9870e4cd35b4e109f5829792b3d6c25
     * testNo :
     * year : 2018
     * qTitle : 个案管理问卷
     */

    private String recordTime;
    private String sourceSysCode;
    /**
     * An opaque text id that is stored as given; this class never interprets it.
     */
    private String sourceTableSid;
    private String testNo;
    /**
     * The year is text. Integer.parseInt(year) turns a four-digit value into an int and throws
     * NumberFormatException on an empty value.
     */
    private String year;
    /**
     * The lowercase letter followed by an uppercase one is why the accessors are getqTitle and
     * setqTitle. Under JavaBeans naming that keeps the property name qTitle, so renaming the
     * accessors changes the property name.
     */
    private String qTitle;
    /**
     * Stays null until set. Iterate it only after a null check.
     */
    private List<ExceptionIndicatorBean> fpUserItemRecords;

    public List<ExceptionIndicatorBean> getFpUserItemRecords() {
        return fpUserItemRecords;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getSourceSysCode() {
        return sourceSysCode;
    }

    public String getSourceTableSid() {
        return sourceTableSid;
    }

    public String getTestNo() {
        return testNo;
    }

    public String getYear() {
        return year;
    }

    public String getqTitle() {
        return qTitle;
    }

    public void setFpUserItemRecords(List<ExceptionIndicatorBean> fpUserItemRecords) {
        this.fpUserItemRecords = fpUserItemRecords;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setSourceSysCode(String sourceSysCode) {
        this.sourceSysCode = sourceSysCode;
    }

    public void setSourceTableSid(String sourceTableSid) {
        this.sourceTableSid = sourceTableSid;
    }

    public void setTestNo(String testNo) {
        this.testNo = testNo;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setqTitle(String qTitle) {
        this.qTitle = qTitle;
    }
}
