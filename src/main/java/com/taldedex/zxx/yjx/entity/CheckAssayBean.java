/*
 * One check or assay order line: name, category id, part, specimen, purpose, symptom, executing
 * department, insurance, comment, amount and price. All are read-only Strings, so amount and price
 * need parsing before any sums.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class CheckAssayBean implements Serializable {
    private String amount;
    private String catId;
    private String checkPart;
    private String comment;
    private String execDeptName;
    private String medicalInsurance;
    private String name;
    private String price;
    private String purpose;
    private String specimen;
    private String symptom;

    public String getAmount() {
        return amount;
    }

    public String getCatId() {
        return catId;
    }

    public String getCheckPart() {
        return checkPart;
    }

    public String getComment() {
        return comment;
    }

    public String getExecDeptName() {
        return execDeptName;
    }

    public String getMedicalInsurance() {
        return medicalInsurance;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getSpecimen() {
        return specimen;
    }

    public String getSymptom() {
        return symptom;
    }
}
