/*
 * Wraps one list of assay item beans so a group of check results can be passed around and
 * serialized as a single object.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 作用:健康档案结论-辅助检查-生化检查数据Bean
 */
public class HealthConclusionCheckAssayDataBean implements Serializable {
    private List<HealthConclusionCheckAssayItemBean> aeArray;

    public List<HealthConclusionCheckAssayItemBean> getAeArray() {
        return aeArray;
    }

    public void setAeArray(List<HealthConclusionCheckAssayItemBean> aeArray) {
        this.aeArray = aeArray;
    }
}
