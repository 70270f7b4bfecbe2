/*
 * Read-only symptom entry of an id and a title.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class SelfDiagnosisSymptomItemBean implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
