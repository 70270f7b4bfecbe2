/*
 * One comment: its author, text, time, pictures, vote flag and list of child replies. Only isVote
 * can be changed once the object is filled, so a vote can be recorded on the stored comment.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    private List<CommentChildBean> childReply;
    private String content;
    private String createTime;
    private String id;
    private String isVote;
    private String[] pics;
    private String userHeadPic;
    private String userId;
    private String userName;

    public List<CommentChildBean> getChildReply() {
        return childReply;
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

    public String getIsVote() {
        return isVote;
    }

    public String[] getPics() {
        return pics;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setIsVote(String isVote) {
        this.isVote = isVote;
    }

    /**
     * True only when childReply is present and not empty, so a null list counts the same as an
     * empty one.
     */
    public boolean hasComment() {
        return childReply != null && !childReply.isEmpty();
    }
}
