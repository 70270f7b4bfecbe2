/*
 * Serializable holder of one treatment method's id, title and code. FishBoneDiagramHolder reads
 * only the title, turning each non-empty one into a tag.
 */
package com.taldedex.zxx.adapter.holder;

import java.io.Serializable;

public class FishBoneTreatMethodBean implements Serializable {

    private String id;
    private String treatMethodTitle;
    private String treatMethodCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTreatMethodTitle() {
        return treatMethodTitle;
    }

    public void setTreatMethodTitle(String treatMethodTitle) {
        this.treatMethodTitle = treatMethodTitle;
    }

    public String getTreatMethodCode() {
        return treatMethodCode;
    }

    public void setTreatMethodCode(String treatMethodCode) {
        this.treatMethodCode = treatMethodCode;
    }
}
