/*
 * Holds two ArrayLists of MedicalFocusTodayHealthItemBean, one for medical focus and one for
 * today's health. They share an element type but are set and read independently.
 */
package com.taldedex.zxx.entity;

import java.util.ArrayList;

public class HomeMsgBean {

    private ArrayList<MedicalFocusTodayHealthItemBean> medicalFocus;
    /**
     * Both lists are null until their setters run.
     */
    private ArrayList<MedicalFocusTodayHealthItemBean> todaysHealth;

    public ArrayList<MedicalFocusTodayHealthItemBean> getMedicalFocus() {
        return medicalFocus;
    }

    public ArrayList<MedicalFocusTodayHealthItemBean> getTodaysHealth() {
        return todaysHealth;
    }

    public void setMedicalFocus(ArrayList<MedicalFocusTodayHealthItemBean> medicalFocus) {
        this.medicalFocus = medicalFocus;
    }

    public void setTodaysHealth(ArrayList<MedicalFocusTodayHealthItemBean> todaysHealth) {
        this.todaysHealth = todaysHealth;
    }
}
