/*
 * Read-only name and value string pair; value is text and is not parsed here.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class LifeStateChartBean implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
