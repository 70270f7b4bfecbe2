/*
 * Mutable option record pairing an Android Drawable with an int id and a type string, each with a
 * getter and setter. The id defaults to 0 and the drawable to null.
 */
package com.taldedex.zxx.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SelectShareImageBean implements Serializable {
    private Drawable drawable;
    private int id;
    private String type;

    public Drawable getDrawable() {
        return drawable;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
