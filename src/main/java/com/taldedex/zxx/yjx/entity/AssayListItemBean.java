/*
 * Holds one entry of an assay list in eleven text fields: ids, a name, a title, request and result
 * times, source system code and title, a source table sid, a test number and a user id. Each field
 * has a plain getter and setter. It is Serializable and every field is a String, so instances
 * serialize with no further setup. Several of its fields share names with the curve-chart source
 * record, though no code here converts between the two.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AssayListItemBean implements Serializable{

    /**
     * Times are stored as strings exactly as set, so comparing two of them as strings matches time
     * order only when both use the same fixed layout.
     */
    private String applyAssayTime;
    private String id;
    private String idNo;
    private String name;
    private String resultTime;
    private String sourceSysCode;
    private String sourceSysTitle;
    private String sourceTableSid;
    private String testNo;
    private String title;
    private String userId;

    public String getApplyAssayTime() {
        return applyAssayTime;
    }

    public String getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getName() {
        return name;
    }

    public String getResultTime() {
        return resultTime;
    }

    public String getSourceSysCode() {
        return sourceSysCode;
    }

    public String getSourceSysTitle() {
        return sourceSysTitle;
    }

    public String getSourceTableSid() {
        return sourceTableSid;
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

    public void setApplyAssayTime(String applyAssayTime) {
        this.applyAssayTime = applyAssayTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public void setSourceSysCode(String sourceSysCode) {
        this.sourceSysCode = sourceSysCode;
    }

    public void setSourceSysTitle(String sourceSysTitle) {
        this.sourceSysTitle = sourceSysTitle;
    }

    public void setSourceTableSid(String sourceTableSid) {
        this.sourceTableSid = sourceTableSid;
    }

    public void setTestNo(String testNo) {
        this.testNo = testNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
