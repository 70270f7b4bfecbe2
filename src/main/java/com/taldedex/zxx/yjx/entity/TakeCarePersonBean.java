/*
 * A family contact: name, phone, relation and id, all strings. The three contact fields can be
 * changed in place, while the id has no setter and stays as received.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class TakeCarePersonBean implements Serializable {
    private String familyName;
    private String familyPhone;
    private String familyRelation;
    /**
     * A bean built in code has a null id, as there is no setter.
     */
    private String id;

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyPhone() {
        return familyPhone;
    }

    public String getFamilyRelation() {
        return familyRelation;
    }

    public String getId() {
        return id;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFamilyPhone(String familyPhone) {
        this.familyPhone = familyPhone;
    }

    public void setFamilyRelation(String familyRelation) {
        this.familyRelation = familyRelation;
    }
}
