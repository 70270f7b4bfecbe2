/*
 * Holds a disease id and title, with equality and hashing based only on the id. Two beans with the
 * same id and different titles therefore count as one in a HashSet or in List.contains.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

/**
 *  用于点击，辅助检查时，疾病诊断，得到的数据
 */

public class DiseaseNameBean implements Serializable {
    private String diseaseId;
    private String diseaseTitle;

    @Override
    public boolean equals(Object obj) {
        DiseaseNameBean diseaseNameBean = (DiseaseNameBean) obj;
        return  diseaseId.equals(diseaseNameBean.getDiseaseId());
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseTitle() {
        return diseaseTitle;
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal beans get equal hashes. Set diseaseId before the
        // bean enters a hash-based collection, and don't change it while it is inside one.
        return diseaseId.hashCode();
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseTitle(String diseaseTitle) {
        this.diseaseTitle = diseaseTitle;
    }
}
