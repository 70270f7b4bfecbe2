/*
 * Mutable contact record of nine String fields, each with a getter and a setter: age, start, end
 * and manifestation times, manifestation, name, phone, sex and type. LifeRecordItemBean holds a
 * list of these, so setters called on an element of that list change the parent's data.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class LifeRecordContractPeopleBean implements Serializable {
    /**
     * contactAge is text, so an age such as "35" stays the string "35"; nothing parses it.
     */
    private String contactAge;
    /**
     * The three time fields are Strings; nothing here checks their format or that the start comes
     * before the end.
     */
    private String contactEndTimeString;
    private String contactManifestation;
    private String contactManifestationTimeString;
    private String contactName;
    private String contactPhone;
    private String contactSex;
    private String contactStartTimeString;
    private String contactType;

    public String getContactAge() {
        return contactAge;
    }

    public String getContactEndTimeString() {
        return contactEndTimeString;
    }

    public String getContactManifestation() {
        return contactManifestation;
    }

    public String getContactManifestationTimeString() {
        return contactManifestationTimeString;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactSex() {
        return contactSex;
    }

    public String getContactStartTimeString() {
        return contactStartTimeString;
    }

    public String getContactType() {
        return contactType;
    }

    /**
     * Every setter stores its argument as given, including null or an empty string, with no
     * validation.
     */
    public void setContactAge(String contactAge) {
        this.contactAge = contactAge;
    }

    public void setContactEndTimeString(String contactEndTimeString) {
        this.contactEndTimeString = contactEndTimeString;
    }

    public void setContactManifestation(String contactManifestation) {
        this.contactManifestation = contactManifestation;
    }

    public void setContactManifestationTimeString(String contactManifestationTimeString) {
        this.contactManifestationTimeString = contactManifestationTimeString;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * setContactPhone keeps the number exactly as passed, spaces or dashes included.
     */
    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactSex(String contactSex) {
        this.contactSex = contactSex;
    }

    public void setContactStartTimeString(String contactStartTimeString) {
        this.contactStartTimeString = contactStartTimeString;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }
}
