/*
 * One past record of a body item: its id, answer, option title and record time, all read-only
 * Strings.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class BaseBodyItemHistoryRecordItemBean implements Serializable {
    private String answer;
    private String id;
    private String optionTitle;
    private String recordTime;

    public String getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public String getRecordTime() {
        return recordTime;
    }
}
