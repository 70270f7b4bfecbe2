/*
 * Read-only video entry with videoId, title, lecturer, cover address, duration and view count.
 * Duration and view count are text, so sorting by them needs parsing first.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class StudyVideoBean implements Serializable {
    private String coverUrl;
    private String duration;
    private String lecturerName;
    private String title;
    private String videoId;
    private String viewNum;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getViewNum() {
        return viewNum;
    }
}
