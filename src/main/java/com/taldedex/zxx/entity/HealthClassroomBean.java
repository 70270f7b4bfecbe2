/*
 * Classroom item record with a read-only cover, duration, id, lecturer and title, and a view count
 * that alone can be rewritten.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class HealthClassroomBean implements Serializable {
    private String coverUrl;
    private String duration;
    private String id;
    private String lecturerName;
    private String title;
    private String viewNum;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String getTitle() {
        return title;
    }

    public String getViewNum() {
        return viewNum;
    }

    /**
     * Replaces the view count in place; the value is text, so incrementing it means parsing,
     * adding and formatting back.
     */
    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}
