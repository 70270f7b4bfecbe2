/*
 * Holds the full detail of one assay report: twenty-nine text fields covering request, collection,
 * report and check times, doctors, method, costs, patient and source details, plus an array of
 * image URLs and an ArrayList of detail item beans. Each accessor only reads or writes its field,
 * with no validation, conversion or copying. Unlike the list-entry bean, it does not implement
 * Serializable, so an instance cannot be written through Java serialization as it stands.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.ArrayList;

public class AssayListDetailBean {

    /**
     * The time fields (applyAssayTime, assayCollectTime, assayGatherTime, assayReportTime,
     * assayTime, checkTime, createTime, recheckTime, resultTime, specimenTime) are raw strings.
     * Nothing here checks their format or relative order, so a report time earlier than a
     * collection time passes through unchanged.
     */
    private String applyAssayTime;
    private String assayCollectTime;
    private String assayGatherTime;
    private String assayReportTime;
    private String assayTime;
    private String chargeType;
    /**
     * checkDoctor with checkTime and recheckDoctor with recheckTime are independent pairs; nothing
     * here ties a recheck to an earlier check or requires either one to be set.
     */
    private String checkDoctor;
    private String checkItem;
    private String checkMethod;
    private String checkTime;
    private String checkserialnum;
    /**
     * Kept as text, not a number; summing or formatting amounts means parsing it first, and the
     * caller must handle null or empty text.
     */
    private String costs;
    private String createTime;
    private String hisId;
    private String hisName;
    private String id;
    private String idNo;
    /**
     * name, patientName and userName are three separate fields; setting one never fills the
     * others, so a caller must read the one the source actually populates.
     */
    private String name;
    private String patientName;
    private String recheckDoctor;
    private String recheckTime;
    private String reportdescribe;
    private String reportdiagnose;
    private String resultTime;
    private String sourceSysTitle;
    private String specimen;
    private String specimenTime;
    private String title;
    private String userName;
    /**
     * getImageUrls returns this same array object, and it is null when no images were set, so
     * callers should check before iterating.
     */
    private String[] imageUrls;
    /**
     * Declared as ArrayList rather than List, so setItems accepts only an ArrayList. The list is
     * shared with the caller, not copied.
     */
    private ArrayList<AssayListDetailItemBean> items;

    public String getApplyAssayTime() {
        return applyAssayTime;
    }

    public String getAssayCollectTime() {
        return assayCollectTime;
    }

    public String getAssayGatherTime() {
        return assayGatherTime;
    }

    public String getAssayReportTime() {
        return assayReportTime;
    }

    public String getAssayTime() {
        return assayTime;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getCheckDoctor() {
        return checkDoctor;
    }

    public String getCheckItem() {
        return checkItem;
    }

    public String getCheckMethod() {
        return checkMethod;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckserialnum() {
        return checkserialnum;
    }

    public String getCosts() {
        return costs;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHisId() {
        return hisId;
    }

    public String getHisName() {
        return hisName;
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

    public String getPatientName() {
        return patientName;
    }

    public String getRecheckDoctor() {
        return recheckDoctor;
    }

    public String getRecheckTime() {
        return recheckTime;
    }

    public String getReportdescribe() {
        return reportdescribe;
    }

    public String getReportdiagnose() {
        return reportdiagnose;
    }

    public String getResultTime() {
        return resultTime;
    }

    public String getSourceSysTitle() {
        return sourceSysTitle;
    }

    public String getSpecimen() {
        return specimen;
    }

    public String getSpecimenTime() {
        return specimenTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public ArrayList<AssayListDetailItemBean> getItems() {
        return items;
    }

    public void setApplyAssayTime(String applyAssayTime) {
        this.applyAssayTime = applyAssayTime;
    }

    public void setAssayCollectTime(String assayCollectTime) {
        this.assayCollectTime = assayCollectTime;
    }

    public void setAssayGatherTime(String assayGatherTime) {
        this.assayGatherTime = assayGatherTime;
    }

    public void setAssayReportTime(String assayReportTime) {
        this.assayReportTime = assayReportTime;
    }

    public void setAssayTime(String assayTime) {
        this.assayTime = assayTime;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setCheckDoctor(String checkDoctor) {
        this.checkDoctor = checkDoctor;
    }

    public void setCheckItem(String checkItem) {
        this.checkItem = checkItem;
    }

    public void setCheckMethod(String checkMethod) {
        this.checkMethod = checkMethod;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckserialnum(String checkserialnum) {
        this.checkserialnum = checkserialnum;
    }

    public void setCosts(String costs) {
        this.costs = costs;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setHisName(String hisName) {
        this.hisName = hisName;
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

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRecheckDoctor(String recheckDoctor) {
        this.recheckDoctor = recheckDoctor;
    }

    public void setRecheckTime(String recheckTime) {
        this.recheckTime = recheckTime;
    }

    public void setReportdescribe(String reportdescribe) {
        this.reportdescribe = reportdescribe;
    }

    public void setReportdiagnose(String reportdiagnose) {
        this.reportdiagnose = reportdiagnose;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public void setSourceSysTitle(String sourceSysTitle) {
        this.sourceSysTitle = sourceSysTitle;
    }

    public void setSpecimen(String specimen) {
        this.specimen = specimen;
    }

    public void setSpecimenTime(String specimenTime) {
        this.specimenTime = specimenTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setItems(ArrayList<AssayListDetailItemBean> items) {
        this.items = items;
    }
}
