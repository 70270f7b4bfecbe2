/*
 * One read-only indicator row: a title, an answer and the units it is given in, all strings.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class SpecialIndicatorBean implements Serializable {
    private String answer;
    private String title;
    private String units;

    public String getAnswer() {
        return answer;
    }

    public String getTitle() {
        return title;
    }

    public String getUnits() {
        return units;
    }
}
