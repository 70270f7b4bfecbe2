/*
 * Plain mutable holder describing where a comment goes: a new comment or a reply, with the target
 * positions, the target user and the top-level comment id.
 */
package com.taldedex.zxx.view.comment;

/**
 * 评论输入框的目标：发表评论（PUBLIC）或回复某人（REPLY），随事件从列表条目传给详情页
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    /** 被评论条目在列表中的位置 */
    public int circlePosition;
    /** 被回复的子评论位置 */
    public int commentPosition;
    public Type commentType;
    public String toUserId;
    public String toUserName;
    public String toUserType;
    /** 顶层评论的 id */
    public String commentsId;
}
