/*
 * Event with two shapes, chosen by constructor: an area by id and title, or a point by latitude,
 * longitude and address title and detail; type travels with both. Fields the chosen constructor
 * does not set stay null.
 */
package com.taldedex.zxx.yjx.eventbus;

public class AreaBeanEvent {
    private String addressDetail;
    private String addressTitle;
    private String areaId;
    /**
     * Boxed Double, so in the area form the coordinates are null rather than zero.
     */
    private Double latitude;
    private Double longitude;
    private String title;
    private String type;

    public AreaBeanEvent(String type, String areaId, String title) {
        this.type = type;
        this.areaId = areaId;
        this.title = title;
    }

    public AreaBeanEvent(String type, Double latitude, Double longitude, String addressTitle, String addressDetail) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressTitle = addressTitle;
        this.addressDetail = addressDetail;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public String getAreaId() {
        return areaId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
