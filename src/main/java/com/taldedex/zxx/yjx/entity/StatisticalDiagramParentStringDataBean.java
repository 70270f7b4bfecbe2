/*
 * Has the same shape as the other diagram wrapper but holds a list of
 * AssayItemStringCurveChartItemBean, which is null until set.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class StatisticalDiagramParentStringDataBean implements Serializable {
    private List<AssayItemStringCurveChartItemBean> list;

    public List<AssayItemStringCurveChartItemBean> getList() {
        return list;
    }

    public void setList(List<AssayItemStringCurveChartItemBean> list) {
        this.list = list;
    }
}
