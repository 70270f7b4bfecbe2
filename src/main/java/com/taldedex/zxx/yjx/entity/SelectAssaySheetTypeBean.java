/*
 * Read-only id and name pair; with no setters, its fields get filled outside this class.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class SelectAssaySheetTypeBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
