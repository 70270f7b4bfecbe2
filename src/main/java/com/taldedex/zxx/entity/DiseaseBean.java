/*
 * Holds one named entry with an id, a category id and two Boolean flags, one for selection and one
 * for being enabled.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class DiseaseBean implements Serializable{

    private int id;
    private int catId;
    private String name;
    /**
     * Both flags are boxed Booleans that start at false and true. A setter may store null, and
     * unboxing a null returned by getSelectFlag or getEnabled throws NullPointerException.
     */
    private Boolean isSelectFlag = false;
    private Boolean isEnabled = true;

    public int getCatId() {
        return catId;
    }

    public Boolean getEnabled() {
        return isEnabled;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getSelectFlag() {
        return isSelectFlag;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectFlag(Boolean selectFlag) {
        isSelectFlag = selectFlag;
    }
}
