/*
 * Holds the self-diagnosis results for one symptom type, split into two lists of the same result
 * bean, one for the C channel and one for the W channel.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class SelfDiagnosisResultDataBean implements Serializable{
    private String symptomType;
    private List<SelfDiagnosisResultBean> cResultList; //C通道判断结果
    private List<SelfDiagnosisResultBean> wResultList; //W通道判断结果

    public String getSymptomType() {
        return symptomType;
    }

    /**
     * The accessor names keep the lowercase c and w right after get and set, matching the field
     * names, so callers must use that exact spelling.
     */
    public List<SelfDiagnosisResultBean> getcResultList() {
        return cResultList;
    }

    public List<SelfDiagnosisResultBean> getwResultList() {
        return wResultList;
    }

    public void setSymptomType(String symptomType) {
        this.symptomType = symptomType;
    }

    public void setcResultList(List<SelfDiagnosisResultBean> cResultList) {
        this.cResultList = cResultList;
    }

    public void setwResultList(List<SelfDiagnosisResultBean> wResultList) {
        this.wResultList = wResultList;
    }
}
