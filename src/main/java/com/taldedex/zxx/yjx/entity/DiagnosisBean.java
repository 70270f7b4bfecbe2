/*
 * Serializable wrapper for a single name string, exposed read-only.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class DiagnosisBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
