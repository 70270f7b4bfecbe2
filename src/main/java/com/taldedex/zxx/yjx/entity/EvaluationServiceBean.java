/*
 * Read-only entry with id, modifyTime and productTitle strings; the time is kept as text, so
 * ordering by it needs parsing first.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class EvaluationServiceBean implements Serializable {
    private String id;
    private String modifyTime;
    private String productTitle;

    public String getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getProductTitle() {
        return productTitle;
    }
}
