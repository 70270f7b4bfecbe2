/*
 * The name and content of one child entry of AllBeanTwoDataBean; it has no setters.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class AllChildrenBean implements Serializable {
    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
