/*
 * Subscribed post record whose counters can be partly updated in place. Identity, flags, pictures,
 * time and share address are read-only, while the comment, view and vote counts have setters.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthSubscribeItemBean implements Serializable {
    private String collectId;
    private String commentNum;
    /**
     * The collect and vote flags are Strings with no setters, so changing them means replacing the
     * bean rather than editing it.
     */
    private String isCollect;
    private String isVote;
    private ArrayList<String> picUrls;
    private String releaseTime;
    private String shareUrl;
    private String title;
    private String viewNum;
    private String voteNum;

    public String getCollectId() {
        return collectId;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsVote() {
        return isVote;
    }

    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getVoteNum() {
        return voteNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * The vote count is text; a toggle has to parse it, adjust it and write it back through this
     * setter.
     */
    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }
}
