/*
 * Event object carrying a message, an id and a comment count, all as strings, plus an optional
 * vote status; the three-argument constructor leaves voteStatus null, so receivers must allow for
 * a missing status.
 */
package com.taldedex.zxx.yjx.eventbus;

public class RefreshCommentZanCountEvent {
    private String msg;
    /**
     * Kept as a String, so a receiver that needs a number has to parse it itself.
     */
    private String commentZanCount;
    private String id;
    private String voteStatus;

    public RefreshCommentZanCountEvent(String msg, String id, String commentZanCount) {
        this.msg = msg;
        this.id = id;
        this.commentZanCount = commentZanCount;
    }

    public RefreshCommentZanCountEvent(String msg, String id, String commentZanCount, String voteStatus) {
        this.msg = msg;
        this.id = id;
        this.commentZanCount = commentZanCount;
        this.voteStatus = voteStatus;
    }

    public String getCommentZanCount() {
        return commentZanCount;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getVoteStatus() {
        return voteStatus;
    }

    public void setCommentZanCount(String commentZanCount) {
        this.commentZanCount = commentZanCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setVoteStatus(String voteStatus) {
        this.voteStatus = voteStatus;
    }
}
