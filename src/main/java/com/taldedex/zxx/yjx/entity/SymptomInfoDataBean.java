/*
 * Read-only title and the SymptomInfoBean entries held in smsList; there are no defaults, so both
 * are null until filled.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class SymptomInfoDataBean implements Serializable {
    private List<SymptomInfoBean> smsList;
    private String title;

    public List<SymptomInfoBean> getSmsList() {
        return smsList;
    }

    public String getTitle() {
        return title;
    }
}
