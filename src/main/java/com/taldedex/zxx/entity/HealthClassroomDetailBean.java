/*
 * Holds the details of one item as Strings: a video URL, a cover URL, three counts, two
 * is-prefixed flags with a collectId, a category code and a lecturer name. All of them are set and
 * read through plain accessors.
 */
package com.taldedex.zxx.entity;

public class HealthClassroomDetailBean {

    private String id;
    private String title;
    private String videoUrl;
    /**
     * voteNum, commentNum and viewNum are counts kept as text, so code doing arithmetic on them
     * must parse them and handle null or non-numeric values.
     */
    private String voteNum;
    private String coverUrl;
    private String commentNum;
    /**
     * isCollect and collectId are separate fields, so changing one through its setter leaves the
     * other as it was; nothing here keeps them consistent.
     */
    private String isCollect;
    private String collectId;
    private String viewNum;
    /**
     * categoryCode is stored as given; nothing here checks it against any category list.
     */
    private String categoryCode;
    /**
     * isVote is text too and is not linked to voteNum, so setting it does not change the count.
     */
    private String isVote;
    private String abstracts;
    private String lecturerName;

    public String getAbstracts() {
        return abstracts;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsVote() {
        return isVote;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getVoteNum() {
        return voteNum;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsVote(String isVote) {
        this.isVote = isVote;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }
}
