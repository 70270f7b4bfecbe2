/*
 * One answered record line: a title, the answer text and its units, kept as separate read-only
 * Strings.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class HealthRecordItemBean implements Serializable {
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
