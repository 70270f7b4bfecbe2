/*
 * Describes one family history entry as five strings: its own id, a disease id and title, a nexus
 * title and a remark. Values are stored as given with no checks. diseaseId and id are separate
 * fields, so an entry's id is not the disease's id.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class HealthHomeHistoryItemBean implements Serializable{
    private String id;
    private String diseaseId;
    private String diseaseTitle;
    private String nexusTitle;
    private String remark;

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseTitle() {
        return diseaseTitle;
    }

    public void setDiseaseTitle(String diseaseTitle) {
        this.diseaseTitle = diseaseTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNexusTitle() {
        return nexusTitle;
    }

    public void setNexusTitle(String nexusTitle) {
        this.nexusTitle = nexusTitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
