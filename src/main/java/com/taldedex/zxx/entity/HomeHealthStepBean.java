/*
 * Step-ranking entry with read-only identity, rank and step count, and mutable vote state.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class HomeHealthStepBean implements Serializable {
    private String headPic;
    private String id;
    private String isVoted;
    private String rank;
    private String stepNum;
    private String userName;
    private String voteNum;

    public String getHeadPic() {
        return headPic;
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
        return stepNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getVoteNum() {
        return voteNum;
    }

    /**
     * isVoted and voteNum are the only writable fields and both are Strings, so a vote action must
     * update both to keep the flag and the count in step.
     */
    public void setIsVoted(String isVoted) {
        this.isVoted = isVoted;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }
}
