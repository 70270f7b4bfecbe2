/*
 * One comment: author name and head picture, content, create time, id, reply target user and
 * content, and vote and comment counts. Counts are Strings, so any arithmetic needs parsing.
 * Setters cover type, author fields, content, time, id, top flag and votes. commentsNum,
 * toCommentsContent, toUserId and toUserName have no setter and stay as received.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class CommentBean2 implements Serializable {
    private String beCommentedType;
    private String commentsNum;
    private String commentsUserHeadPic;
    private String commentsUserName;
    private String content;
    private String createTime;
    private String id;
    private String toCommentsContent;
    private String toUserId;
    private String toUserName;
    /**
     * A primitive, so it reads false unless set.
     */
    private boolean topFlag;
    /**
     * Count kept as a String; parse it before changing it and write it back through setVoteNum.
     */
    private String voteNum;
    /**
     * Changes through setVoteStatus, usually together with setVoteNum, so the two stay in step.
     */
    private String voteStatus;

    public String getBeCommentedType() {
        return beCommentedType;
    }

    public String getCommentsNum() {
        return commentsNum;
    }

    public String getCommentsUserHeadPic() {
        return commentsUserHeadPic;
    }

    public String getCommentsUserName() {
        return commentsUserName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getToCommentsContent() {
        return toCommentsContent;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public boolean getTopFlag() {
        return topFlag;
    }

    public String getVoteNum() {
        return voteNum;
    }

    public String getVoteStatus() {
        return voteStatus;
    }

    public void setBeCommentedType(String beCommentedType) {
        this.beCommentedType = beCommentedType;
    }

    public void setCommentsUserHeadPic(String commentsUserHeadPic) {
        this.commentsUserHeadPic = commentsUserHeadPic;
    }

    public void setCommentsUserName(String commentsUserName) {
        this.commentsUserName = commentsUserName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }

    public void setVoteStatus(String voteStatus) {
        this.voteStatus = voteStatus;
    }
}
