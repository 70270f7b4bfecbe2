/*
 * Read-only disease entry: a title and an extend text.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AssociateDiseaseItemBean implements Serializable {
    private String extend;
    private String title;

    public String getExtend() {
        return extend;
    }

    public String getTitle() {
        return title;
    }
}
