/*
 * Holds one health-class item: id, category code, summary, title, lecturer, collection state,
 * comment and vote counts, vote state, and cover and video links. It neither extends BaseBean nor
 * implements Serializable, so it cannot go through Java serialization as is. Every field, counts
 * and flags included, is a String.
 */
package com.taldedex.zxx.yjx.entity;

public class HealthClassroomDetailBean2 {
    /**
     * id : 12
     * categoryCode : MHC_CATEGORY_FERTILITY_PREGNANCY
     * abstracts : 怀孕也有误区，该如何应对
     * title : 怀孕也有误区，该如何应对
     * lecturerName :
     * collectId : 111
     * isCollect : 1
     */

    private String id;
    private String categoryCode;
    private String abstracts;
    private String title;
    private String lecturerName;
    /**
     * collectId and isCollect are set separately, and nothing here keeps them consistent.
     */
    private String collectId;
    /**
     * A flag kept as text (sample "1"). Compare it as "1".equals(isCollect) so an unset value
     * doesn't throw.
     */
    private String isCollect;
    /**
     * Counts are text. To add one, parse, increment and write back: "12" becomes 13, which is
     * stored as "13".
     */
    private String commentNum;
    private String voteNum;
    /**
     * isVote and voteStatus are two separate vote fields, and no code here links them.
     */
    private String isVote;
    /**
     * Links are plain strings with no format checks, so an empty or malformed value reaches the
     * caller unchanged.
     */
    private String coverUrl;
    private String videoUrl;
    private String voteStatus;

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

    public String getVoteNum() {
        return voteNum;
    }

    public String getVoteStatus() {
        return voteStatus;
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

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }

    public void setVoteStatus(String voteStatus) {
        this.voteStatus = voteStatus;
    }
}
