/*
 * Read-only member summary: an accountList of TakeCareTeamBean plus age, area, attribution, head
 * picture, member name, sex and time strings.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class HealthConclusionMemberInfoBean implements Serializable {
    /**
     * getAccountList returns this field itself, so changes a caller makes to the list show up in
     * the bean.
     */
    private List<TakeCareTeamBean> accountList;
    /**
     * age is a String; no numeric check or conversion happens here.
     */
    private String age;
    private String area;
    private String attribution;
    private String headPic;
    private String memberName;
    private String sex;
    private String time;

    public List<TakeCareTeamBean> getAccountList() {
        return accountList;
    }

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getAttribution() {
        return attribution;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getSex() {
        return sex;
    }

    public String getTime() {
        return time;
    }
}
