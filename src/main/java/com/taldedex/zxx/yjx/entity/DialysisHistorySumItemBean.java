/*
 * Groups dialysis history records for one time range. groupTime labels the range, listInfo holds
 * the records in it, and sumFrist and sumEnd carry two summary values as text. It is a
 * serializable holder with no logic.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

/**
 *  透析历史的汇总，透析脱水/透析血压应用
 */

public class DialysisHistorySumItemBean implements Serializable {

    /**
     groupTime : 2018-05-03~2018-05-04
     listInfo : []
     sumEnd : 确
     sumFrist : 66.2
     */

    private String groupTime;
    /**
     * Not always numeric: the sample value is a character, not a number, so don't parse it without
     * checking.
     */
    private String sumEnd;
    private String sumFrist;
    private List<DialysisHistoryItemBean> listInfo;

    public String getGroupTime() {
        return groupTime;
    }

    public List<DialysisHistoryItemBean> getListInfo() {
        return listInfo;
    }

    public String getSumEnd() {
        return sumEnd;
    }

    public String getSumFrist() {
        return sumFrist;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public void setListInfo(List<DialysisHistoryItemBean> listInfo) {
        this.listInfo = listInfo;
    }

    public void setSumEnd(String sumEnd) {
        this.sumEnd = sumEnd;
    }

    public void setSumFrist(String sumFrist) {
        this.sumFrist = sumFrist;
    }


}
