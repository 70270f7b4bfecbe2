/*
 * Holds one self-diagnosis result as a Serializable value: its id and summed score as ints, plus
 * its title, type, cover type and spare odds field as strings. The int fields default to 0 rather
 * than null when never set, so a 0 id or score cannot be told apart from a missing one, while the
 * String fields default to null.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class SelfDiagnosisResultBean implements Serializable{

    private String coverType; //推荐类型
    private String diagnosisTitle; //判断名称
    private String diagnosisType; //判断类型
    private int id; //判断id
    private String oddsNumber; // 备用
    /**
     * totalScore is stored exactly as received; nothing in this class adds scores together.
     */
    private int totalScore; //score和
    private String type;

    public String getCoverType() {
        return coverType;
    }

    public String getDiagnosisTitle() {
        return diagnosisTitle;
    }

    public String getDiagnosisType() {
        return diagnosisType;
    }

    public int getId() {
        return id;
    }

    public String getOddsNumber() {
        return oddsNumber;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getType() {
        return type;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    public void setDiagnosisTitle(String diagnosisTitle) {
        this.diagnosisTitle = diagnosisTitle;
    }

    public void setDiagnosisType(String diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOddsNumber(String oddsNumber) {
        this.oddsNumber = oddsNumber;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setType(String type) {
        this.type = type;
    }
}
