/*
 * Event with a message, test number, title, content and status, all strings fixed at construction.
 */
package com.taldedex.zxx.yjx.eventbus;

public class SendBloodMsgEvent {
    private String content;
    private String msg;
    private String status;
    private String testNo;
    private String title;

    /**
     * The argument order is msg, testNo, title, content, status, which differs from the field
     * order; since all are String, a swapped pair still compiles.
     */
    public SendBloodMsgEvent(String msg, String testNo, String title, String content, String status) {
        this.msg = msg;
        this.testNo = testNo;
        this.title = title;
        this.content = content;
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getTestNo() {
        return testNo;
    }

    public String getTitle() {
        return title;
    }
}
