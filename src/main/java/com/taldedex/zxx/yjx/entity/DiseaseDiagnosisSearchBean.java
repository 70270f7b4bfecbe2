/*
 * Holds one disease-diagnosis search result: a numeric id, name, spell and mnemonic text, an ICD
 * code, a general-category code and name, a category id, and a selection flag that starts false.
 * Per the class comment, the same shape also serves ultrasound diagnosis choices. It has no logic;
 * the selection flag is the only field with a preset value.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

/**
 * 点击添加辅助诊断，让用户输入疾病诊断的数据
 * 同时也是  选择  超声诊断的数据
 */

public class DiseaseDiagnosisSearchBean implements Serializable {

    /**
     * id   int
     * name  varchar  美字符串
     * spell   varchar   美字符串
     * mnemonic   varchar   美字符串
     * icdCode   varchar  美字符串
     * generalities  varchar  美字符串
     * generalitiesName    varchar 健腹灵
     * catId  varchar  美字符串
     */
    private int id;
    private String name;
    private String spell;
    private String mnemonic;
    /**
     * The ICD code is kept as given; nothing here checks its format.
     */
    private String icdCode;
    private String generalities;
    private String generalitiesName;

    private String catId;
    /**
     * A boxed Boolean that defaults to false. Passing null to setSelectedFlag makes
     * getSelectedFlag() return null, and unboxing that throws NullPointerException.
     */
    private Boolean isSelectedFlag = false;

    public String getCatId() {
        return catId;
    }

    public String getGeneralities() {
        return generalities;
    }

    public String getGeneralitiesName() {
        return generalitiesName;
    }

    public String getIcdCode() {
        return icdCode;
    }

    public int getId() {
        return id;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public String getName() {
        return name;
    }

    /**
     * The getter is getSelectedFlag, not getIsSelectedFlag, so the property name is selectedFlag.
     */
    public Boolean getSelectedFlag() {
        return isSelectedFlag;
    }

    public String getSpell() {
        return spell;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setGeneralities(String generalities) {
        this.generalities = generalities;
    }

    public void setGeneralitiesName(String generalitiesName) {
        this.generalitiesName = generalitiesName;
    }

    public void setIcdCode(String icdCode) {
        this.icdCode = icdCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedFlag(Boolean selectedFlag) {
        isSelectedFlag = selectedFlag;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }
}
