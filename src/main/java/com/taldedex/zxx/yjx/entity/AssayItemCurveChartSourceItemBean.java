/*
 * Carries the source details of an assay result: request and result times, source system code and
 * title, a source table sid, a test number and a title, all as text with plain accessors. It is
 * embedded as the record field of both curve-chart point beans.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AssayItemCurveChartSourceItemBean implements Serializable{

    /**
     * Times are plain strings with no parsing or format check; a caller that sorts or compares
     * them must rely on every value sharing one layout.
     */
    private String applyAssayTime;
    private String resultTime;
    private String sourceSysCode;
    private String sourceSysTitle;
    private String sourceTableSid;
    private String testNo;
    private String title;

    public String getApplyAssayTime() {
        return applyAssayTime;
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

    public void setApplyAssayTime(String applyAssayTime) {
        this.applyAssayTime = applyAssayTime;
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


}
