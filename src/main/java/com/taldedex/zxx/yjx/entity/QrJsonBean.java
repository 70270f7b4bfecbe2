/*
 * Read-only id and type string pair; both stay null until filled from outside.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class QrJsonBean implements Serializable {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
