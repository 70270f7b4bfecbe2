/*
 * Read-only body analysis result of eight Strings: id, name, sex, height, body age, score, test
 * date and result text. Numeric-looking values such as score and height are text and need parsing
 * before comparison.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class HumanBodyAnalysisResultsBean implements Serializable {
    private String bodyAge;
    private String height;
    private String id;
    private String name;
    private String score;
    private String sex;
    private String testDate;
    private String testResult;

    public String getBodyAge() {
        return bodyAge;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public String getTestDate() {
        return testDate;
    }

    public String getTestResult() {
        return testResult;
    }
}
