/*
 * This is the top level of a two-level structure: one member id with a list of disease entries,
 * each of which carries its own list of drug items.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐用药的最大分类
 */
public class RecommendUseDrugCategory implements Serializable {
    private String memberId;
    private List<RecommendDrugParentBean> diseasesRefList;

    public List<RecommendDrugParentBean> getDiseasesRefList() {
        return diseasesRefList;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setDiseasesRefList(List<RecommendDrugParentBean> diseasesRefList) {
        this.diseasesRefList = diseasesRefList;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
