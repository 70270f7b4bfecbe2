/*
 * Holds one mutable name string, null until setName is called.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class SearchFoodBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
