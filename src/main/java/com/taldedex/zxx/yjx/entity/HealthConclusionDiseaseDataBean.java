/*
 * Pairs a year string with a list of disease beans; this year and each entry's own year are set
 * separately and are not compared here.
 */
package com.taldedex.zxx.yjx.entity;

import java.util.List;

public class HealthConclusionDiseaseDataBean extends BaseBean {
    private String year;

    private List<HealthConclusionDiseaseBean> dhList;

    public List<HealthConclusionDiseaseBean> getDhList() {
        return dhList;
    }

    public void setDhList(List<HealthConclusionDiseaseBean> dhList) {
        this.dhList = dhList;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
