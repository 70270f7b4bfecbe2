/*
 * Mutable list-item record of two ints and two Strings, each with a getter and setter. The int
 * fields default to 0 when never set, which can't be told apart from an explicit 0.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class FindBean implements Serializable {
    private int id;
    private String title;
    private String title2;
    private int urlId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public int getUrlId() {
        return urlId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setUrlId(int urlId) {
        this.urlId = urlId;
    }
}
