/*
 * Pairs a department name with a free-text info string, each with a plain getter and setter and no
 * checks.
 */
package com.taldedex.zxx.entity;

public class HealthStationDetailDepartmentInfo {

    private String departmentName;
    private String info;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getInfo() {
        return info;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
