/*
 * Holds extra settings for a form item: a date range, two lookup maps from option and question
 * codes to groups, min and max values, and a default-time flag. Everything is stored as given,
 * with no parsing or validation. Reading a group usually takes two lookups: optionQuestionMapping
 * first, then optionQuestionGroupMapping.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.Map;

/**
 * 线上线下的  扩展类
 */

public class ExtentParent {

    /**
     * dateRange : [{"title":"入住时间","min":2015,"max":2016}]
     * optionQuestionGroupMapping : {"G000001":{"btmName":"姓名","id":"G000001"}}
     * optionQuestionMapping : {"QA000001":"G000001"}
     */

    private String dateRange;
    /**
     * The values are typed Object, so a group entry such as the sample's nested object must be
     * cast by the caller to whatever type was stored.
     */
    private Map<String, Object> optionQuestionGroupMapping;
    /**
     * Maps an option code to its group code. For example, get("QA000001") gives "G000001", which
     * is then looked up in optionQuestionGroupMapping. A missing code returns null, so check it
     * before the second lookup.
     */
    private Map<String, String> optionQuestionMapping;
    /**
     * Both bounds are Strings. Parse them before comparing, because as text "10" sorts before "9".
     */
    private String maxValue;
    private String minValue;
    /**
     * The flag is text, so compare it with a literal first, which avoids a NullPointerException
     * when it is unset.
     */
    private String hasDefaultTime;

    public String getDateRange() {
        return dateRange;
    }

    public String getHasDefaultTime() {
        return hasDefaultTime;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public Map<String, Object> getOptionQuestionGroupMapping() {
        return optionQuestionGroupMapping;
    }

    public Map<String, String> getOptionQuestionMapping() {
        return optionQuestionMapping;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public void setHasDefaultTime(String hasDefaultTime) {
        this.hasDefaultTime = hasDefaultTime;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setOptionQuestionGroupMapping(Map<String, Object> optionQuestionGroupMapping) {
        this.optionQuestionGroupMapping = optionQuestionGroupMapping;
    }

    public void setOptionQuestionMapping(Map<String, String> optionQuestionMapping) {
        this.optionQuestionMapping = optionQuestionMapping;
    }
}
