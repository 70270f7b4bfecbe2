/*
 * Read-only entry with id, symptomsTitle and userId strings; with no setters, its values come only
 * from assignment outside the class.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class NewSymptomBean implements Serializable {
    private String id;
    private String symptomsTitle;
    private String userId;

    public String getId() {
        return id;
    }

    public String getSymptomsTitle() {
        return symptomsTitle;
    }

    public String getUserId() {
        return userId;
    }
}
