/*
 * Pairs an array of image addresses with an index, which is itself stored as a String.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class WebImageBean implements Serializable {
    private String[] imgs;
    private String index;

    public String[] getImgs() {
        return imgs;
    }

    public String getIndex() {
        return index;
    }
}
