/*
 * Read-only form row with key, options, rowtype, title and value. options is a single String, not
 * a list, so any splitting into choices happens outside this class.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class FormBean implements Serializable {
    private String key;
    private String options;
    private String rowtype;
    private String title;
    private String value;

    public String getKey() {
        return key;
    }

    public String getOptions() {
        return options;
    }

    public String getRowtype() {
        return rowtype;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
