/*
 * Holds a map from string keys to lists of conclusion items; the getter returns the stored map
 * itself, so changes made by callers show up in this bean.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 作用:健康档案-健康结论-体征
 */
public class HealthConclusionDataBean implements Serializable{
    private Map<String,List<HealthConclusionItemBean>> data;

    public Map<String,List<HealthConclusionItemBean>> getData() {
        return data;
    }

    public void setData(Map<String,List<HealthConclusionItemBean>> data) {
        this.data = data;
    }
}
