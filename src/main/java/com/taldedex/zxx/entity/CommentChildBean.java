/*
 * One reply under a comment: who wrote it, whom it answers, the id in commentsId, its own id and
 * its text, with a type for each of the two users. Every field except userType has a setter, so a
 * reply can be built in code as well as read. userType can only be filled from outside.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class CommentChildBean implements Serializable {
    private String commentsId;
    private String content;
    private String id;
    private String toUserId;
    private String toUserName;
    private String toUserType;
    private String userId;
    private String userName;
    /**
     * userType and toUserType are free text; nothing in this class checks their values.
     */
    private String userType;

    public String getCommentsId() {
        return commentsId;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getToUserType() {
        return toUserType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setCommentsId(String commentsId) {
        this.commentsId = commentsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setToUserType(String toUserType) {
        this.toUserType = toUserType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
