/*
 * Holds one history entry as five String fields: record time, ssTitle, item title, item id and a
 * single answer. They are read and written through bare accessors that perform no checks.
 */
package com.taldedex.zxx.entity;

import com.taldedex.zxx.yjx.entity.BaseBean;

public class BloodSugarHistoryItemBean extends BaseBean {

    private String recordTime;
    private String ssTitle;
    private String itemTitle;
    /**
     * itemId and itemTitle are separate fields that no code here keeps in step, so setting one
     * leaves the other unchanged.
     */
    private String itemId;
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getSsTitle() {
        return ssTitle;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setSsTitle(String ssTitle) {
        this.ssTitle = ssTitle;
    }
}
