/*
 * Event pairing a message string with a CommentBean2, both set only by its constructor.
 */
package com.taldedex.zxx.yjx.eventbus;

import com.taldedex.zxx.yjx.entity.CommentBean2;

public class SecondCommentPopEvent {
    private String msg;
    private CommentBean2 bean;

    public SecondCommentPopEvent(String msg, CommentBean2 bean) {
        this.msg = msg;
        this.bean = bean;
    }
}
