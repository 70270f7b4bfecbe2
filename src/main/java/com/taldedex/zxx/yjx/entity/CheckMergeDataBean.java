/*
 * Holds one record opened from the merged check list: who ordered and reviewed the check, what was
 * examined, its cost, several timestamps, the result text, the source system and source table it
 * came from, and any image links. It has no logic; each field is written and read only through its
 * matching setter and getter. It implements Serializable, so an instance can go through Java
 * serialization whole. Every scalar field is a String, so numeric values such as cost and num, and
 * all times, reach callers as text that they must parse themselves.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

/**
 * 检查合并列表中，点击进入
 * 这三个的数据
 */

public class CheckMergeDataBean implements Serializable {

    /**
     * chargeTypeTitle : 公费
     * checkDoctor :
     * checkItem : 经血管腔内全程激光取石术（转移瘤、复杂结石）
     * checkMethod : null
     * cost : 2153.00
     * createTime : 2018-05-14 07:41:48
     * id : 4_1585
     * imageUrls : []
     * modifyTime : 2018-05-14 07:45:24
     * num : 0
     * recheckDoctor :
     * recheckTime : 2018-05-14
     * resultDescn : 无
     * resultDiagnose : 无
     * resultTime : 2018-05-14
     * sourceSysCode : MRJ_RIS
     * sourceSysTitle : 放射结果
     * sourceTableSid : 1585
     * testNo : 2160664
     * title : 取石术
     * userName :
     */

    private String chargeTypeTitle;
    private String checkDoctor;
    private String checkItem;
    /**
     * The sample in the class comment shows null here, so getCheckMethod() can return null even
     * when the other fields are filled.
     */
    private String checkMethod;
    /**
     * Cost is kept as text such as "2153.00". new BigDecimal(cost) keeps both decimals. A null
     * value throws NullPointerException and an empty one throws NumberFormatException, so check
     * the value before parsing.
     */
    private String cost;
    private String createTime;
    /**
     * Text, not a number. The sample value contains an underscore, so Integer.parseInt would throw
     * on it.
     */
    private String id;
    private String modifyTime;
    /**
     * A count kept as text (sample "0"), so comparing it to a number needs parsing first.
     */
    private String num;
    private String recheckDoctor;
    private String recheckTime;
    private String resultDescn;
    private String resultDiagnose;
    private String resultTime;
    private String sourceSysCode;
    private String sourceSysTitle;
    private String sourceTableSid;
    private String testNo;
    private String title;
    private String userName;
    /**
     * Stays null until setImageUrls is called, so check it before iterating.
     */
    private String[] imageUrls;

    public String getChargeTypeTitle() {
        return chargeTypeTitle;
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

    public String getCost() {
        return cost;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this bean.
     */
    public String[] getImageUrls() {
        return imageUrls;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getNum() {
        return num;
    }

    public String getRecheckDoctor() {
        return recheckDoctor;
    }

    public String getRecheckTime() {
        return recheckTime;
    }

    public String getResultDescn() {
        return resultDescn;
    }

    public String getResultDiagnose() {
        return resultDiagnose;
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

    public String getUserName() {
        return userName;
    }

    public void setChargeTypeTitle(String chargeTypeTitle) {
        this.chargeTypeTitle = chargeTypeTitle;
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

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the caller's array reference without copying it. Later changes the caller makes to
     * that array show through getImageUrls().
     */
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRecheckDoctor(String recheckDoctor) {
        this.recheckDoctor = recheckDoctor;
    }

    public void setRecheckTime(String recheckTime) {
        this.recheckTime = recheckTime;
    }

    public void setResultDescn(String resultDescn) {
        this.resultDescn = resultDescn;
    }

    public void setResultDiagnose(String resultDiagnose) {
        this.resultDiagnose = resultDiagnose;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
