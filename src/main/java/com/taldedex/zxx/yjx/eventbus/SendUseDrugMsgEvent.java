/*
 * Event with a message, an id, a title and content, all strings set only at construction.
 */
package com.taldedex.zxx.yjx.eventbus;

public class SendUseDrugMsgEvent {
    private String content;
    private String id;
    private String msg;
    private String title;

    /**
     * Arguments run msg, id, title, content; all are String, so swapped ones still compile.
     */
    public SendUseDrugMsgEvent(String msg, String id, String title, String content) {
        this.msg = msg;
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }
}
