package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class CheckAssayBean implements Serializable {
    private String amount;
    private String comment;
    private String execDeptName;
    private String medicalInsurance;
    private String name;
    private String price;
    private String specimen;

    public String getAmount() {
        return amount;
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

    public String getSpecimen() {
        return specimen;
    }
}
