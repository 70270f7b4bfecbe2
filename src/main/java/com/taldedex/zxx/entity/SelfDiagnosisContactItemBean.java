/*
 * Groups a list of symptom entries under one initial-letter string; nothing here checks that the
 * string is a single character or that the listed symptoms start with it.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class SelfDiagnosisContactItemBean implements Serializable{
    private String initialLetter; //首字母
    private List<SelfDiagnosisSymptomItemBean> symptomList;

    public String getInitialLetter() {
        return initialLetter;
    }

    public List<SelfDiagnosisSymptomItemBean> getSymptomList() {
        return symptomList;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public void setSymptomList(List<SelfDiagnosisSymptomItemBean> symptomList) {
        this.symptomList = symptomList;
    }
}
