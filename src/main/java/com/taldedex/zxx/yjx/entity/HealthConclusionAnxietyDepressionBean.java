/*
 * Holds two scores, anxiety and depression, as decimal text such as "2.0000". It extends BaseBean
 * and adds only their accessors.
 */
package com.taldedex.zxx.yjx.entity;

/**
 * 健康导航中，获取焦虑抑郁的  对象
 */

public class HealthConclusionAnxietyDepressionBean extends BaseBean{

    /**
     * anxiousScore : 2.0000
     * depressedScore : 5.0000
     */

    private String anxiousScore;
    private String depressedScore;

    public String getAnxiousScore() {
        return anxiousScore;
    }

    public String getDepressedScore() {
        return depressedScore;
    }

    public void setAnxiousScore(String anxiousScore) {
        this.anxiousScore = anxiousScore;
    }

    public void setDepressedScore(String depressedScore) {
        this.depressedScore = depressedScore;
    }
}
