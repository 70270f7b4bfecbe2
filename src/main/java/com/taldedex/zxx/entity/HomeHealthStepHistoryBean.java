/*
 * Read-only daily step entry: a creation date and a step count, both held as text.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class HomeHealthStepHistoryBean implements Serializable {
    private String createDate;
    private String stepNum;

    public String getCreateDate() {
        return createDate;
    }

    public String getStepNum() {
        return stepNum;
    }
}
