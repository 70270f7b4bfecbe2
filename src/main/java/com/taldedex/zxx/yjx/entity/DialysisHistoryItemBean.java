/*
 * Read-only entry with two answer strings, a record id and a time, all Strings. Accessor names
 * follow the field names exactly, including getAnswerFrist.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class DialysisHistoryItemBean implements Serializable {
    private String answerEnd;
    private String answerFrist;
    private String recordId;
    private String time;

    public String getAnswerEnd() {
        return answerEnd;
    }

    public String getAnswerFrist() {
        return answerFrist;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTime() {
        return time;
    }
}
