/*
 * Holds one history entry as six String fields: an id, a record time, an ssTitle and three answers
 * told apart by the numbers in their names. Each field has a bare getter and setter.
 */
package com.taldedex.zxx.entity;

import com.taldedex.zxx.yjx.entity.BaseBean;

public class BloodPressureHistoryItemBean extends BaseBean {

    private String id;
    private String recordTime;
    private String ssTitle;
    /**
     * The answer fields are independent of one another: nothing here parses them, relates them or
     * checks them, and each stays null until its setter runs.
     */
    private String answer171;
    private String answer690;
    private String answer691;

    public String getAnswer171() {
        return answer171;
    }

    public String getAnswer690() {
        return answer690;
    }

    public String getAnswer691() {
        return answer691;
    }

    public String getId() {
        return id;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getSsTitle() {
        return ssTitle;
    }

    public void setAnswer171(String answer171) {
        this.answer171 = answer171;
    }

    public void setAnswer690(String answer690) {
        this.answer690 = answer690;
    }

    public void setAnswer691(String answer691) {
        this.answer691 = answer691;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setSsTitle(String ssTitle) {
        this.ssTitle = ssTitle;
    }
}
