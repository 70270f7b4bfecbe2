/*
 * Holds one symptomTitle with oldSymptomLevel and two now-prefixed level fields, all as plain
 * serializable text.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class SymptomInfoBean implements Serializable {
    /**
     * nowLevel and nowSymptomLevel are separate fields with no link between them, so setting one
     * leaves the other unchanged. Levels are text, so comparing old and now values needs parsing
     * by the caller.
     */
    private String nowLevel;
    private String nowSymptomLevel;
    private String oldSymptomLevel;
    private String symptomTitle;

    public String getNowLevel() {
        return nowLevel;
    }

    public String getNowSymptomLevel() {
        return nowSymptomLevel;
    }

    public String getOldSymptomLevel() {
        return oldSymptomLevel;
    }

    public String getSymptomTitle() {
        return symptomTitle;
    }

    public void setNowLevel(String nowLevel) {
        this.nowLevel = nowLevel;
    }

    public void setNowSymptomLevel(String nowSymptomLevel) {
        this.nowSymptomLevel = nowSymptomLevel;
    }

    public void setOldSymptomLevel(String oldSymptomLevel) {
        this.oldSymptomLevel = oldSymptomLevel;
    }

    public void setSymptomTitle(String symptomTitle) {
        this.symptomTitle = symptomTitle;
    }
}
