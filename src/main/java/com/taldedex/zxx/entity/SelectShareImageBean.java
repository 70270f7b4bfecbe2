package com.taldedex.zxx.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SelectShareImageBean implements Serializable {
    private Drawable drawable;
    private String id;
    private String type;

    public Drawable getDrawable() {
        return drawable;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
