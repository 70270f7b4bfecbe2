/*
 * Exposes personal details as eight read-only String properties. No setter or constructor assigns
 * them, so unless they are filled by deserialization or reflection, every getter returns null.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class DietitianPersonalInfoBean implements Serializable {
    private String activityIntensityTitle;
    /**
     * Age and birthday are stored separately, and nothing here keeps them consistent.
     */
    private String age;
    private String birthday;
    private String id;
    private String proteinDiet;
    private String sex;
    private String stature;
    private String weight;

    public String getActivityIntensityTitle() {
        return activityIntensityTitle;
    }

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getId() {
        return id;
    }

    public String getProteinDiet() {
        return proteinDiet;
    }

    public String getSex() {
        return sex;
    }

    public String getStature() {
        return stature;
    }

    public String getWeight() {
        return weight;
    }
}
