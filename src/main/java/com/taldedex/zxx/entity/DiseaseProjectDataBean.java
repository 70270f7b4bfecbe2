/*
 * Gathers the parts of one project page into a single serializable object. It holds text fields
 * such as title and abstracts, a banner and a cover URL, expert details, a care flag with its id,
 * and five lists of related beans.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class DiseaseProjectDataBean implements Serializable{

    private String bannerUrl;
    private String abstracts;
    /**
     * careId is a String kept apart from isCare, and no code here keeps the two consistent.
     */
    private String careId;
    private String coverUrl;
    /**
     * Every list field starts as null and each setter stores the passed reference, so callers must
     * check for null before iterating. misunderList and qaList share the HealthConsultBean element
     * type but are separate fields, so setting one never fills the other.
     */
    private List<HealthConsultBean> misunderList;
    private List<DiseaseProjectExpertNewBean> diseaseList;
    /**
     * The expert fields, here and expertUrl further down, are independent strings; nothing here
     * requires them to be set together.
     */
    private String expertAbstracts;
    private String expertName;
    private String expertJob;
    private String expertHeadPic;
    /**
     * isCare is a primitive int, so it reads 0 until setIsCare runs and cannot hold null. Its
     * allowed values are not checked here.
     */
    private int isCare;
    private List<HealthClassroomBean> coursesList;
    private List<HealthConsultBean> qaList;
    /**
     * Serializing this object also writes all five lists, so every element type must itself be
     * serializable.
     */
    private List<DiseaseProjectBannerBean> advertPositionList;
    private String expertUrl;
    private String title;

    public String getAbstracts() {
        return abstracts;
    }

    public List<DiseaseProjectBannerBean> getAdvertPositionList() {
        return advertPositionList;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCareId() {
        return careId;
    }

    public List<HealthClassroomBean> getCoursesList() {
        return coursesList;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<DiseaseProjectExpertNewBean> getDiseaseList() {
        return diseaseList;
    }

    public String getExpertAbstracts() {
        return expertAbstracts;
    }

    public String getExpertHeadPic() {
        return expertHeadPic;
    }

    public String getExpertJob() {
        return expertJob;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getExpertUrl() {
        return expertUrl;
    }

    public int getIsCare() {
        return isCare;
    }

    public List<HealthConsultBean> getMisunderList() {
        return misunderList;
    }

    public List<HealthConsultBean> getQaList() {
        return qaList;
    }

    public String getTitle() {
        return title;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setAdvertPositionList(List<DiseaseProjectBannerBean> advertPositionList) {
        this.advertPositionList = advertPositionList;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCareId(String careId) {
        this.careId = careId;
    }

    public void setCoursesList(List<HealthClassroomBean> coursesList) {
        this.coursesList = coursesList;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDiseaseList(List<DiseaseProjectExpertNewBean> diseaseList) {
        this.diseaseList = diseaseList;
    }

    public void setExpertAbstracts(String expertAbstracts) {
        this.expertAbstracts = expertAbstracts;
    }

    public void setExpertHeadPic(String expertHeadPic) {
        this.expertHeadPic = expertHeadPic;
    }

    public void setExpertJob(String expertJob) {
        this.expertJob = expertJob;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setExpertUrl(String expertUrl) {
        this.expertUrl = expertUrl;
    }

    public void setIsCare(int isCare) {
        this.isCare = isCare;
    }

    public void setMisunderList(List<HealthConsultBean> misunderList) {
        this.misunderList = misunderList;
    }

    public void setQaList(List<HealthConsultBean> qaList) {
        this.qaList = qaList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
