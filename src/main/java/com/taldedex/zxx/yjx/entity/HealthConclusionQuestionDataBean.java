/*
 * Collects the pieces of a questionnaire conclusion: four lists (css, enNew, lifeNew, smsData) and
 * three single beans (ms, physiologicalNew, writeStatus). It stores and returns references as
 * given, with no copying or checks, so a list handed in stays shared with its caller. Any member
 * that is never set stays null, which readers must allow for.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 作用:健康档案结论--问卷
 */
public class HealthConclusionQuestionDataBean implements Serializable{

    private List<CurrentConditionItemBean> css;
    private List<EconomicConditionItemBean> enNew;
    private HealthConclusionAnxietyDepressionBean ms;
    private HealthConclusionBaseInfoBean physiologicalNew;
    /**
     * writeStatus carries six status strings of its own; they are set apart from the data members
     * here, so a status can disagree with whether its data is present.
     */
    private HealthConclusionQuestionStatusBean writeStatus;
    private List<LifeStateChartBean> lifeNew;
    private List<SymptomInfoDataBean> smsData;

    public List<CurrentConditionItemBean> getCss() {
        return css;
    }

    public void setCss(List<CurrentConditionItemBean> css) {
        this.css = css;
    }

    public List<EconomicConditionItemBean> getEnNew() {
        return enNew;
    }

    public void setEnNew(List<EconomicConditionItemBean> enNew) {
        this.enNew = enNew;
    }

    public HealthConclusionAnxietyDepressionBean getMs() {
        return ms;
    }

    public void setMs(HealthConclusionAnxietyDepressionBean ms) {
        this.ms = ms;
    }

    public HealthConclusionBaseInfoBean getPhysiologicalNew() {
        return physiologicalNew;
    }

    public void setPhysiologicalNew(HealthConclusionBaseInfoBean physiologicalNew) {
        this.physiologicalNew = physiologicalNew;
    }

    public HealthConclusionQuestionStatusBean getWriteStatus() {
        return writeStatus;
    }

    public void setWriteStatus(HealthConclusionQuestionStatusBean writeStatus) {
        this.writeStatus = writeStatus;
    }

    public List<LifeStateChartBean> getLifeNew() {
        return lifeNew;
    }

    public void setLifeNew(List<LifeStateChartBean> lifeNew) {
        this.lifeNew = lifeNew;
    }

    public List<SymptomInfoDataBean> getSmsData() {
        return smsData;
    }

    public void setSmsData(List<SymptomInfoDataBean> smsData) {
        this.smsData = smsData;
    }
}
