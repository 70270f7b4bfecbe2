/*
 * Read-only holder of one diseaseTitle string, the element type of PatientContactInfoBean's
 * diseaseName list.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class PatientDiseaseBean implements Serializable {
    private String diseaseTitle;

    public String getDiseaseTitle() {
        return diseaseTitle;
    }
}
