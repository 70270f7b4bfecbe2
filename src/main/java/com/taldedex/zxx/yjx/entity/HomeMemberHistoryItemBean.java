/*
 * Describes one home member history entry as five strings (id, diseaseId, diseaseTitle, nexusTitle
 * and remark), matching the health history item bean field for field. Each value is stored and
 * returned as given. The class is Serializable, and since it holds only String fields, its
 * instances serialize with no extra handling.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class HomeMemberHistoryItemBean  implements Serializable {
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
