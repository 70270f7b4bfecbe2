/*
 * Top of a three-level report: person fields (age, full name, id card, sex, time) plus a list of
 * EquipmentReportItemDataBean sections, each holding EquipmentTestReportItemBean rows.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class EquipmentReportItemDataBaseBean implements Serializable {
    private String age;
    private List<EquipmentReportItemDataBean> data;
    private String fullName;
    private String idCard;
    private String sex;
    private String time;

    public String getAge() {
        return age;
    }

    /**
     * Returns the list field itself, so edits made by the caller change this bean's sections.
     */
    public List<EquipmentReportItemDataBean> getData() {
        return data;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSex() {
        return sex;
    }

    public String getTime() {
        return time;
    }
}
