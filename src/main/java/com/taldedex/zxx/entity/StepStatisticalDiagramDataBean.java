/*
 * Holds one step-statistics entry: date, id, rank, step count, vote data and two further counters
 * named circle and emergency, all as strings.
 */
package com.taldedex.zxx.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class StepStatisticalDiagramDataBean implements Serializable{
    private String circle;
    private String createDate;
    private String emergency;
    private String id;
    /**
     * Read as-is with no default, so unlike stepNum an unset value returns null rather than "0".
     */
    private String isVoted; //1:已投票
    private String rank;
    private String stepNum;
    private String voteNum;

    public String getCircle() {
        // TextUtils.isEmpty is true for null and for the empty string, so an unset or blank circle
        // never reads as null but as "0"; any other text, including spaces, is returned unchanged.
        if (TextUtils.isEmpty(circle)){
            return "0";
        }
        return circle;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmergency() {
        if (TextUtils.isEmpty(emergency)){
            return "0";
        }
        return emergency;
    }

    public String getId() {
        return id;
    }

    public String getIsVoted() {
        return isVoted;
    }

    public String getRank() {
        return rank;
    }

    public String getStepNum() {
        if (TextUtils.isEmpty(stepNum)){
            return "0";
        }
        return stepNum;
    }

    /**
     * No empty-to-"0" fallback here, unlike getStepNum, so an unset vote count returns null.
     */
    public String getVoteNum() {
        return voteNum;
    }

    /**
     * The setter stores null or an empty string as given; only the getter maps it to "0", so the
     * field itself keeps the original value.
     */
    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmergency(String emergency) {
        this.emergency = emergency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVoted(String isVoted) {
        this.isVoted = isVoted;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }
}
