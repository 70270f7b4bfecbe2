/*
 * Titled list of StatisticalDiagramDataBean points; unlike the points, the title and the list are
 * settable, so a series can be built in code.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class StatisticalDiagramDataListBean implements Serializable {
    private List<StatisticalDiagramDataBean> list;
    private String title;

    public List<StatisticalDiagramDataBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<StatisticalDiagramDataBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
