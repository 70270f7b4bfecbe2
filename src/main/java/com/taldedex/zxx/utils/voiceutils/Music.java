/*
 * Serializable holder for one audio item: a numeric id, title, artist, audio URL and cover URL,
 * each with a getter and setter.
 */
package com.taldedex.zxx.utils.voiceutils;

import java.io.Serializable;

/**
 * 一条音频（文章朗读），在列表与播放页之间以 Serializable 传递
 */
public class Music implements Serializable {

    /**
     * PlayService compares items only by this id, both when finding them in its playlist and when
     * deciding whether a track is already loaded.
     */
    private long id;
    private String title;
    private String artist;
    /** 音频地址 */
    private String url;
    /** 封面图地址 */
    private String coverUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public String toString() {
        // The cover URL is not included in this text.
        return "Music{id=" + id + ", title='" + title + "', artist='" + artist + "', url='" + url + "'}";
    }
}
