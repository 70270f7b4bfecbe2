/*
 * Wraps one list of chart items, which is null until set. The getter hands back the very list
 * passed to the setter.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class StatisticalDiagramParentDataBean implements Serializable {
    private List<AssayItemCurveChartItemBean> list;

    public List<AssayItemCurveChartItemBean> getList() {
        return list;
    }

    public void setList(List<AssayItemCurveChartItemBean> list) {
        this.list = list;
    }
}
