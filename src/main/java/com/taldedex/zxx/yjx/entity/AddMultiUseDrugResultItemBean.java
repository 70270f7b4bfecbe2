/*
 * Holds two text values, id and medicineId, for one result item, each read and written through a
 * plain getter and setter.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AddMultiUseDrugResultItemBean implements Serializable{

    private String id;
    private String medicineId;

    public String getId() {
        return id;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }


}
