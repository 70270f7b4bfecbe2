/*
 * Holds one sport record as text fields: its type (code, title and typeMet), start and end times,
 * duration, weight and kal, with plain accessors.
 */
package com.taldedex.zxx.yjx.entity;

public class SportRecordItemBean extends BaseBean {

    /**
     * duration, weight, typeMet and kal are independent strings. Nothing here computes one from
     * the others, so a caller that changes one must update the rest itself.
     */
    private String duration;
    private String typeMet;
    /**
     * Start and end times are strings with no parsing, so nothing checks that end follows start,
     * and duration is not derived from them.
     */
    private String endTimeString;
    private String startTimeString;
    private String weight;
    private String kal;
    /**
     * typeTitle and typeCode are set separately; no lookup keeps them matched.
     */
    private String typeTitle;
    private String id;
    private String typeCode;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTypeMet() {
        return typeMet;
    }

    public void setTypeMet(String typeMet) {
        this.typeMet = typeMet;
    }

    public String getEndTimeString() {
        return endTimeString;
    }

    public void setEndTimeString(String endTimeString) {
        this.endTimeString = endTimeString;
    }

    public String getStartTimeString() {
        return startTimeString;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getKal() {
        return kal;
    }

    public void setKal(String kal) {
        this.kal = kal;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
