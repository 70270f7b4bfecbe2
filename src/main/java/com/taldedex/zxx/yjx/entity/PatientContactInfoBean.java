/*
 * Read-only patient card: center name, head picture, member id, name, sex, a list of
 * PatientDiseaseBean and a CopyOnWriteArrayList of SelectSystemTagBean.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PatientContactInfoBean implements Serializable {
    private String centerName;
    private List<PatientDiseaseBean> diseaseName;
    private String headPic;
    private String memberId;
    private String name;
    private String sex;
    /**
     * As a CopyOnWriteArrayList, the tag list copies its array on each change and its iterators
     * see a snapshot, so tags can be removed while iterating without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<SelectSystemTagBean> userSelectTags;

    public String getCenterName() {
        return centerName;
    }

    public List<PatientDiseaseBean> getDiseaseName() {
        return diseaseName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public CopyOnWriteArrayList<SelectSystemTagBean> getUserSelectTags() {
        return userSelectTags;
    }
}
