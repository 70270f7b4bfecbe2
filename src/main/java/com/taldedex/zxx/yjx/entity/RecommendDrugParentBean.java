/*
 * Groups one disease title with a list of drug items and an isNextPage value, with no logic beyond
 * its accessors.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 疑似疾病推荐药列表的疾病对象
 */
public class RecommendDrugParentBean implements Serializable{
    private String diseaseTitle;
    /**
     * This flag is kept as text, and nothing here parses it, so it holds whatever value the source
     * sets.
     */
    private String isNextPage;
    private List<UseDrugRecordMedicineNameBean> refList;

    public String getDiseaseTitle() {
        return diseaseTitle;
    }

    public String getIsNextPage() {
        return isNextPage;
    }

    public List<UseDrugRecordMedicineNameBean> getRefList() {
        return refList;
    }

    public void setDiseaseTitle(String diseaseTitle) {
        this.diseaseTitle = diseaseTitle;
    }

    public void setIsNextPage(String isNextPage) {
        this.isNextPage = isNextPage;
    }

    public void setRefList(List<UseDrugRecordMedicineNameBean> refList) {
        this.refList = refList;
    }
}
